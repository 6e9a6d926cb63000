/*
 * Reports a click to a SOAP web service from a background task. The constructor stores three
 * strings, and doInBackground sends them as the packagefrom, packageto and type properties of a
 * clickcount_bypackagename call. StrictMode is relaxed on the worker thread before the network
 * call. doInBackground returns null on every path.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.addicon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Request_clickcounter extends AsyncTask<Void, Void, String> {

     /**
      * Built once per task instance with permitAll, which lifts every StrictMode thread check,
      * including the check on network access.
      */
     @SuppressLint("NewApi")
		 final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	 
      String package_name; 
      String AppPackgeName; 
      String checkAppOrIcon; 
      
      
      /**
       * The first argument is sent as packageto and the second as packagefrom, so callers must
       * pass the destination package before their own.
       */
      public Request_clickcounter(final String packagename,final String appPkgName,final String type)
      {
    	  package_name = packagename;  
    	  AppPackgeName = appPkgName; 
    	  checkAppOrIcon = type; 
      }

	
	@Override
	protected String doInBackground(Void... params) {
		 String packagename = "";
		 
		 // StrictMode policies are per thread, so this applies to whichever worker thread runs
		 // doInBackground.
		 StrictMode.setThreadPolicy(policy);
       
		 String SOAP_ACTIONname = "ns_allclickcounter/clickcount_bypackagename";
			String METHOD_NAMEname = "clickcount_bypackagename"; 
			String NAMESPACE = "ns_allclickcounter"; 
		String  URL = "http://www.adservice.example/ws_allclickcounter.asmx";
	    
	 SoapObject request = new SoapObject(NAMESPACE, METHOD_NAMEname);

     SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
  
	PropertyInfo picategory=new PropertyInfo(); 
	picategory.setName("packagefrom");
	picategory.setValue(AppPackgeName);
	request.addProperty(picategory);
	
	PropertyInfo packageto =new PropertyInfo(); 
	packageto.setName("packageto");
	packageto.setValue(package_name);
	request.addProperty(packageto);
	
	PropertyInfo type =new PropertyInfo(); 
	type.setName("type");
	type.setValue(checkAppOrIcon);
	request.addProperty(type);

	// add the request object to the envelope
	   envelope.setOutputSoapObject(request);
	   // The dotNet flag makes ksoap2 format the request the way ASMX services expect, including
	   // namespace-qualified parameters.
	   envelope.dotNet = true;

	HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
	 
		
	 // A timeout, any other I/O error or malformed XML ends the task right away with null.
	 try {
		androidHttpTransport.call(SOAP_ACTIONname, envelope);
	} catch (SocketTimeoutException e) {
		return null;
	} catch (IOException e) {
		return null;
	} catch (XmlPullParserException e) {
		return null;
	} 

	
	 // Get the SoapObject response
	try {
		// Reads only the first response property. A response that is not a SoapObject, an empty
		// result or any other exception is caught silently, and packagename keeps its empty value.
		SoapObject resultobj = (SoapObject) envelope.getResponse();
		packagename = resultobj.getProperty(0).toString();
		
		
	}catch (Exception e) {
		 
		
	} 
	
	return null;
	
}
	
}
