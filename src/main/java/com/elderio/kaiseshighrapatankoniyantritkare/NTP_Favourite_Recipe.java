/*
 * Shows the saved favourite recipes in a list and opens a tapped recipe's detail screen. onCreate
 * starts loading an interstitial ad. It reads the favourites as JSON from the default shared
 * preferences through getArrayList, reverses them and binds them to the list. It then fills the
 * static image path list from the Recipe assets folder and the static id list from the size of
 * NTP_File_Recipe_list.ntp_RecipeList. Tapping an item or pressing back shows the interstitial
 * only if it has finished loading.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.elderio.kaiseshighrapatankoniyantritkare.adapter.NTP_CustomAdapter;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_DataModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NTP_Favourite_Recipe extends Activity {

    ListView ntp_fav_recipe_list;
    /**
     * Static, so it holds the list from the most recent onCreate; the click handler indexes it by
     * the tapped position.
     */
    public static ArrayList<NTP_DataModel> myfavlist;
    private static NTP_CustomAdapter adapter;
    public static ArrayList<String> images_list = new ArrayList<String>();
    public static ArrayList<String> Id_List_fav = new ArrayList<String>();
    InterstitialAd entryInterstitialAd;
    boolean issave;

    AssetManager assetManager;

    public static final String PREF_KEY = "your_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ntp_favourite_recipe);


        entryInterstitialAd = new InterstitialAd(NTP_Favourite_Recipe.this);

        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest1);

        ntp_fav_recipe_list = (ListView) findViewById(R.id.fav_recipe_list);
        // The default is null, so with nothing saved under PREF_KEY Gson returns null and the list
        // view is left without an adapter.
        myfavlist = getArrayList(PREF_KEY, null, getApplicationContext());

        if (myfavlist != null) {
            // Reversed in place, so the entry stored last is shown first and is the one that
            // position 0 in the click handler refers to.
            Collections.reverse(myfavlist);
            adapter = new NTP_CustomAdapter(myfavlist, getApplicationContext(), images_list);
            ntp_fav_recipe_list.setAdapter(adapter);
        }


        try {
            String[] imgPath = getAssets().list("Recipe");

            // Each asset name gets the folder prefix, e.g. a file a.jpg is added as Recipe/a.jpg.
            for (int j = 0; j < imgPath.length; j++) {
                images_list.add("Recipe/" + imgPath[j]);
            }
        } catch (IOException ex) {
            Log.e("message", ex.getMessage());
        }


        // Adds ids as strings counting from 1, e.g. a recipe list of size 3 adds "1", "2" and "3";
        // the static list is not cleared here first.
        for (int i = 0; i < NTP_File_Recipe_list.ntp_RecipeList.size(); i++) {

            Id_List_fav.add("" + (i + 1));

        }

        ntp_fav_recipe_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                Intent i = new Intent(NTP_Favourite_Recipe.this, NTP_File_Recipe_desc.class);
                i.putExtra("id", myfavlist.get(position).getId());
                i.putExtra("title1", myfavlist.get(position).getTitle());
                i.putExtra("desc", myfavlist.get(position).getDesc());
                i.putExtra("position1", position);
                // The extras carry the item's id, title and description, its position in the
                // reversed list, and a true flag under the key intent.
                i.putExtra("intent", true);
                startActivity(i);
                // finish removes this screen from the back stack before the ad is shown, so
                // leaving the detail screen does not come back here.
                finish();

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
    }

    /**
     * Reads the string under key, or defaultValue if the key is absent, and parses it as a JSON
     * array of NTP_DataModel; the TypeToken keeps the generic element type that Gson needs.
     */
    public static ArrayList<NTP_DataModel> getArrayList(String key, String defaultValue, Context context) {
        Gson gson = new Gson();
        SharedPreferences _preference = PreferenceManager.getDefaultSharedPreferences(context);
        String json = _preference.getString(key, defaultValue);
        Type type = new TypeToken<List<NTP_DataModel>>() {
        }.getType();
        ArrayList<NTP_DataModel> list = gson.fromJson(json, type);
        return list;
    }

}
