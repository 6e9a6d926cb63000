/*
 * Runs as the Application. onCreate configures Universal Image Loader and opens the "cdemo" shared
 * preferences, keeping the preferences and one editor in static fields. Every static getter and
 * setter uses those fields, so calling any of them before onCreate throws NullPointerException.
 * Each setter commits at once and synchronously, and ignores commit's boolean result. Missing keys
 * read as 0, except fixvariant, which defaults to 1, and vreset, which defaults to true.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.IOException;

public class PreferenceManager extends Application {

    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        try {
            createPreference();
        } catch (IOException e) {
        }
    }

    //Image Loader
    public static void initImageLoader(Context context) {
        // Builds the process-wide ImageLoader setup, which must be in place before any ImageLoader
        // display or load call.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        // NORM_PRIORITY - 2 gives loader threads priority 3, below normal.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size of each image in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        // Names disk cache files by the MD5 hash of the image URI.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO serves the most recently queued image request first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    private void createPreference() throws IOException {
        //Create Shared Preferences
        preferences = getSharedPreferences("cdemo", MODE_PRIVATE);
        prefEditor = preferences.edit();
        prefEditor.commit();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static int getFixParam1() {
        return preferences.getInt("fixparam1", 0);
    }

    public static void setFixParam1(int params) {
        prefEditor.putInt("fixparam1", params);
        prefEditor.commit();
    }

    public static int getFixParam2() {
        return preferences.getInt("fixparam2", 0);
    }

    public static void setFixParam2(int params) {
        prefEditor.putInt("fixparam2", params);
        prefEditor.commit();
    }

    public static int getFixVariant() {
        return preferences.getInt("fixvariant", 1);
    }

    public static void setFixVariant(int params) {
        prefEditor.putInt("fixvariant", params);
        prefEditor.commit();
    }

    public static int getFixPriority() {
        return preferences.getInt("fixpriority", 0);
    }

    public static void setFixPriority(int params) {
        prefEditor.putInt("fixpriority", params);
        prefEditor.commit();
    }

    public static int getVarParam1() {
        return preferences.getInt("varparam1", 0);
    }

    public static void setVarParam1(int params) {
        prefEditor.putInt("varparam1", params);
        prefEditor.commit();
    }

    public static int getVarParam2() {
        return preferences.getInt("varparam2", 0);
    }

    public static void setVarParam2(int params) {
        prefEditor.putInt("varparam2", params);
        prefEditor.commit();
    }

    public static int getVarV1() {
        // The getter and setter pair stores this count under the key "var1", not "varv1". The same
        // holds for "var2" below.
        return preferences.getInt("var1", 0);
    }

    public static void setVarV1(int params) {
        prefEditor.putInt("var1", params);
        prefEditor.commit();
    }

    public static int getVarV2() {
        return preferences.getInt("var2", 0);
    }

    public static void setVarV2(int params) {
        prefEditor.putInt("var2", params);
        prefEditor.commit();
    }

    public static boolean getVReset() {
        return preferences.getBoolean("vreset", true);
    }

    public static void setVReset(boolean params) {
        prefEditor.putBoolean("vreset", params);
        prefEditor.commit();
    }
}
