// Stand-in for the ads SDK (com.google.android.gms.ads is not served here): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // no ad service here: nothing is ever loaded
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
