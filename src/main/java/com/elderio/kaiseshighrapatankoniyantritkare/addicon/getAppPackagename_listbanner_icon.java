/*
 * Fetches a string list from the get_app_package_list SOAP operation for the package held in
 * ConstantsBanner.PACKAGE_NAME. doInBackground relaxes StrictMode and sends a single
 * apppackagename property. It then copies the text of each response property into an array, in
 * response order. A transport error, a fault or a parsing error yields null instead of an array.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.addicon;

import android.os.AsyncTask;
import android.os.StrictMode;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

class getAppPackagename_listbanner_icon extends AsyncTask<Void, Void, String[]> {
	 	
			/**
			 * Shared by every instance. permitAll turns off all thread checks, so the network call
			 * is allowed even when doInBackground is invoked on the main thread, as
			 * URLsearchBanner does.
			 */
			static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	 	 
	    @Override
	    protected String[] doInBackground(Void... params) {
	        StrictMode.setThreadPolicy(policy);
	        String[] mStringsmyurls = null;
	         String SOAP_ACTIONname = "ns_applistby_apppackagename/get_app_package_list";
	         String METHOD_NAMEname = "get_app_package_list";
	         String NAMESPACE = "ns_applistby_apppackagename";
	         String URL = "http://adservice.example/applist/ws_applist.asmx"; 	
	 
	            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);
	            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				PropertyInfo picategory = new PropertyInfo();
				picategory.setName("apppackagename");
				// Read at call time, so ConstantsBanner.PACKAGE_NAME has to be assigned before
				// this task runs.
				picategory.setValue(ConstantsBanner.PACKAGE_NAME);
				request.addProperty(picategory);
	           
	            // add the request object to the envelope
	            envelope.setOutputSoapObject(request);
	            envelope.dotNet = true;
	 
	            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
	 
	            try {
					// Network and XML failures return null before any response is read.
					androidHttpTransport.call(SOAP_ACTIONname, envelope);
				}catch (SocketTimeoutException e2) { 
					return null;
				   } 
				  catch (IOException e) { 
					return null;
					} 
				 catch (XmlPullParserException e) {
					 return null;
					} 
					 

	            // Get the SoapObject response
				try {
					SoapObject resultobj = (SoapObject) envelope.getResponse();
					
					 // The array is sized to the property count: three properties give a
					 // three-element array, and zero properties give an empty array rather than
					 // null.
					 mStringsmyurls  = new String[resultobj.getPropertyCount()]; 
					   	for(int i=0; i<resultobj.getPropertyCount();i++){
								mStringsmyurls[i] = resultobj.getProperty(i).toString();
								 
						 }
				}catch (SoapFault e2) { 
					return null;
				} 
				catch (Exception e) {
					return null;
				} 
				return mStringsmyurls; 
				
				
	     }
	    
	    @Override
	    protected void onProgressUpdate(Void... values) {
	        // Only defers to AsyncTask, since this task never publishes progress.
	        super.onProgressUpdate(values);
	    }
		 
	   }
