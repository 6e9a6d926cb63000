/*
 * Holds static state for the banner code: string arrays, the package name, a Context, flags and
 * Universal Image Loader objects. These fields are public and mutable, so any class can read or
 * reassign them. The private constructor prevents instances, and the nested classes group string
 * key constants, a fixed configuration flag and an app-name holder.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.addicon;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConstantsBanner {

	 public static String[] appnamelistbanner; 
	 public static String[] appdesclistbanner; 
	 public static String[] imageListbanner; 
	 public static String[] apppackagenamelistbanner; 
	 
	 public static String PACKAGE_NAME; 
	 
	 /**
	  * A static Context stays referenced for the life of the process until it is replaced.
	  */
	 public static Context mContext;
	 public static int next = 0; 
	 
	 public static boolean isloadcomplete =false;	 
	 public static boolean flg_bottom_img =false;
	 /**
	  * getInstance returns the library's shared singleton, which has to be initialised with a
	  * configuration before it can display images.
	  */
	 public static ImageLoader imageLoader = ImageLoader.getInstance();	 
		public static DisplayImageOptions options;
		public static String[] MENU_ITEMS; 
		
	 public  static String[] IMAGES;

	 private ConstantsBanner() {
	 }
			
		 public static class Extra {
			 
			 public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
			    public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
			    public static final String MENU_ITEMS = "com.nostra13.example.universalimageloader.MENU_ITEMS";
			 
		 }
	     
		 public static class Config {

			 public static final boolean DEVELOPER_MODE = false;
			 
			}

		 public static class variables {

			 /**
			  * Starts empty until setappname is called, and getappname returns whatever value was
			  * set last.
			  */
			 public static String APP_NAME = "";

			 /**
			 * Set the app_name
			 *
			 * @param _appname
			 */
			 public static void setappname(String _appname) {
			 APP_NAME = _appname;
			 }

			 /**
			 * Get app_name
			 *
			 * @return returns the app_name
			 */
			 public static String getappname() {
			 return APP_NAME;
			 } 

			
			}
		 
		 
}
