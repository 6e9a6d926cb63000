/*
 * Asks a SOAP web service for a list of strings keyed by this app's package name, then stores the
 * first three as whole numbers in the counter settings. onPreExecute copies the package name from
 * a string resource into Constants.PACKAGE_NAME, and doInBackground sends that value as the
 * request's packagename property, so the two must run in that order. doInBackground returns null
 * on any transport, XML, fault or response-shape error. onPostExecute runs on the main thread and
 * writes through PreferenceManager's static editor, which the Application must have set up first.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo;

import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;

import com.elderio.kaiseshighrapatankoniyantritkare.R;
import com.elderio.kaiseshighrapatankoniyantritkare.adsbanner.Constants;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class GetImageBanner extends AsyncTask<Void, Void, String[]> {
    Context ctx;
    /**
     * Permit-all thread policy, built once per task and applied to the worker thread just before
     * the blocking SOAP call.
     */
    final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    public GetImageBanner(Context appContext) {
        this.ctx = appContext;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Runs on the calling thread before doInBackground starts, so the packagename property
            // sent below is already filled in.
            Constants.PACKAGE_NAME = ctx.getResources().getString(R.string.packagename);
        } catch (Exception e) {
            Constants.PACKAGE_NAME = ctx.getResources().getString(R.string.packagename);
        }
    }

    @Override
    public String[] doInBackground(Void... arg0) {


        StrictMode.setThreadPolicy(policy);

        String SOAP_ACTION = "ns_advmanagement/get_advdetail";
        String METHOD_NAME = "get_advdetail";
        String NAMESPACE = "ns_advmanagement";
        String URL = "http://ads.example/advmanagement/ws_advmanagement.asmx";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo picategory = new PropertyInfo();
        picategory.setName("packagename");
        picategory.setValue(Constants.PACKAGE_NAME);
        request.addProperty(picategory);

        soapEnvelope.setOutputSoapObject(request);
        // Turns on ksoap2's .NET compatibility mode for the ASMX endpoint.
        soapEnvelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // A network or XML parse failure ends the task with null, and onPostExecute does
            // nothing with null.
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);

        } catch (SocketTimeoutException e) {
            return null;
        } catch (IOException | XmlPullParserException e) {

            return null;
        }


        try {
            // A response that is not a SoapObject throws ClassCastException, which is caught below
            // and returns null. Each child property becomes one string, in order. A reply with no
            // children gives an empty array, which onPostExecute then rejects.
            SoapObject result = (SoapObject) soapEnvelope.getResponse();
            String[] urls = new String[result.getPropertyCount()];
            for (int i = 0; i < result.getPropertyCount(); i++) {
                urls[i] = result.getProperty(i).toString();
            }
            return urls;
        } catch (SoapFault e) {

            return null;
        } catch (Exception e) {

            return null;
        }
    }

    @Override
    protected void onPostExecute(String[] result) {

        if (result != null) {
            // Needs at least three entries, each parseable as int: index 0 is fixparam1, 1 is
            // fixparam2 and 2 is fixvariant. Any other reply leaves the stored settings as they are.
            int fixparam1, fixparam2, fixvariant;
            try {
                fixparam1 = Integer.parseInt(result[0]);
                fixparam2 = Integer.parseInt(result[1]);
                fixvariant = Integer.parseInt(result[2]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                return;
            }

            // Only a change in fixparam1 or fixparam2 starts a write, so a reply that differs only
            // in fixvariant stores nothing. On a write, the var params restart from the new fixed
            // values, both counts drop to 0 and vreset becomes true, so ParamCounter begins a
            // fresh cycle.
            if (PreferenceManager.getFixParam1() != fixparam1 || PreferenceManager.getFixParam2() != fixparam2) {
                PreferenceManager.setFixParam1(fixparam1);
                PreferenceManager.setVarParam1(fixparam1);
                PreferenceManager.setVarV1(0);
                PreferenceManager.setVarV2(0);
                PreferenceManager.setVReset(true);

                PreferenceManager.setFixParam2(fixparam2);
                PreferenceManager.setVarParam2(fixparam2);
                PreferenceManager.setVarV1(0);
                PreferenceManager.setVarV2(0);
                PreferenceManager.setVReset(true);

                PreferenceManager.setFixVariant(fixvariant);
                PreferenceManager.setVarV1(0);
                PreferenceManager.setVarV2(0);
                PreferenceManager.setVReset(true);
            }
        }
    }

}
