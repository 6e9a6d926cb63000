/*
 * Wraps the two list-fetching tasks in plain methods that call doInBackground directly, so each
 * SOAP request runs synchronously on the calling thread instead of through AsyncTask.execute.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.addicon;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class URLsearchBanner {

    
	static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	
	
	
	
	 
	public String[] get_app_packagename_listbanner_icon()
	 {     
	      
		 getAppPackagename_listbanner_icon mytask = new getAppPackagename_listbanner_icon();
		  // Returns null when the request or the parsing of the response fails.
		  return mytask.doInBackground(); 
	    
	 }  
	
	
	
	public String[] get_app_packagename_listbanner()
	 {     
	      
		 getAppPackagename_listbanner_name mytask = new getAppPackagename_listbanner_name();
		  return mytask.doInBackground(); 
	    
	 }  

	
}
