/*
 * Hosts the app's three tabs (recipe list, favourites and new apps), each backed by its own
 * activity, plus a banner ad and an interstitial ad. onCreate loads both ads, adds the tabs, picks
 * the favourites tab when the launching intent has tab1 set to true, and highlights the selected
 * tab. Once loaded, the interstitial is shown on every tab change, on the back arrow and on the
 * back key.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class NTP_TabBarActivity extends TabActivity {
    InterstitialAd entryInterstitialAd;
    ImageView ntp_back;
    TextView ntp_text;
    TabHost tabHost;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ntp_tab_main);

        // The interstitial is loaded once here. isLoaded guards each show, so nothing appears
        // until loading finishes.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);
        AdView banAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);

        this.ntp_back = (ImageView) findViewById(R.id.back);
        this.ntp_text = (TextView) findViewById(R.id.text);
        this.tabHost = getTabHost();
        // The order of adding sets the tab indices: 0 is the recipe list, 1 favourites and 2 new
        // apps, matching the tab1 check below.
        Intent intent = new Intent().setClass(this, NTP_File_Recipe_list.class);
        TabHost.TabSpec spec = this.tabHost.newTabSpec("Recipe List").setIndicator("Recipe List").setContent(intent);
        this.tabHost.addTab(spec);
        intent = new Intent().setClass(this, NTP_Favourite_Recipe.class);
        spec = this.tabHost.newTabSpec("Favourite").setIndicator("Favourite").setContent(intent);
        this.tabHost.addTab(spec);
        intent = new Intent().setClass(this, NTP_New_Apps.class);
        spec = this.tabHost.newTabSpec("New Apps").setIndicator("New Apps").setContent(intent);
        this.tabHost.addTab(spec);
        this.tabHost.getTabWidget().setCurrentTab(0);
        this.ntp_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                if (entryInterstitialAd.isLoaded()) { entryInterstitialAd.show(); }
            }
        });
        // A missing extra defaults to false, so a plain launch opens the recipe list.
        boolean tab1 = getIntent().getBooleanExtra("tab1", false);
        if (tab1) {
            this.tabHost.setCurrentTab(1); //favorite
        } else {
            this.tabHost.setCurrentTab(0); //recipe list
        }
        // Highlights the tab selected above. The change listener later resets every tab to text_bg1
        // and highlights the current one.
        this.tabHost.getTabWidget().getChildAt(this.tabHost.getCurrentTab()).setBackgroundResource(R.drawable.newapp_presed);
        this.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if (entryInterstitialAd.isLoaded()) { entryInterstitialAd.show(); }
                // Every tab is reset first, so only the newly selected tab keeps the pressed
                // background.
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.text_bg1);
                }
                tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.newapp_presed);
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (entryInterstitialAd.isLoaded()) { entryInterstitialAd.show(); }
    }
}
