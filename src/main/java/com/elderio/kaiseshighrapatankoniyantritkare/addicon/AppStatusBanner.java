package com.elderio.kaiseshighrapatankoniyantritkare.addicon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, so the ad service is only asked when it can answer.
 */
public class AppStatusBanner {

    private static final AppStatusBanner instance = new AppStatusBanner();

    private AppStatusBanner() {
    }

    public static AppStatusBanner getInstance(Context context) {
        return instance;
    }

    /**
     * True when the ConnectivityManager reports an active network that is connected.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
