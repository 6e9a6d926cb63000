/*
 * Shows one recipe (title, text and image), with previous and next buttons and a heart button that
 * saves the shown recipe as a favourite. The boolean extra "intent" picks one of two modes. In
 * list mode the text comes from asset files, the image from the "Recipe" asset folder and the
 * title from NTP_File_Recipe_list, all indexed by the static position. In favourites mode every
 * value comes from NTP_Favourite_Recipe.myfavlist, indexed by position1. Favourites are kept as a
 * Gson JSON array in the default SharedPreferences under PREF_KEY, and are read and written
 * through getArrayList and setArrayList. The interstitial ad loaded in onCreate is shown on share,
 * back, heart and the system back key.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_DataModel;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_File_Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NTP_File_Recipe_desc extends AppCompatActivity {
    int i1;
    ScrollView scrollView1;
    NTP_TabBarActivity tabhost;
    TextView ntp_title1;
  Context context;
    TextView ntp_desc, ntp_title;
    ImageView ntp_share, ntp_back1, ntp_heart, ntp_next, ntp_previous, desc_img;
    int fav_list_id;
    InterstitialAd entryInterstitialAd;
    SharedPreferences.Editor editor;
    /**
     * Key for the one preference entry that holds the whole favourites list as a JSON array; every
     * read and write in this class uses it.
     */
    public static final String PREF_KEY = "your_key";
    /**
     * Reassigned on each getArrayList call to the default SharedPreferences of the given context.
     */
    public static SharedPreferences _preference;
    public static Gson gson;
    public static ArrayList<String> images = new ArrayList<>();
    public static int position2;
    public static int FavoriteId;
    String isfav = "";
    public ArrayList<NTP_DataModel> myfavlist = new ArrayList<>();
    String description1;
    /**
     * Index shared by images_list, NTP_File_Utils.recipe_desc and
     * NTP_File_Recipe_list.ntp_RecipeList, so one value picks the image, the text file and the
     * title together. It is static, so it keeps its value across instances of this activity.
     */
    public static int position;
    public static String title1;
    public static String pathAssets1;
    public static String images1;
    public static ArrayList<Integer> ids = new ArrayList<>();
    public static NTP_DataModel dm;
    public static String imagelist = "";

    /**
     * Filled in onCreate with "Recipe/"-prefixed asset paths and never cleared here. A second
     * onCreate in the same process appends the folder again after the first copy, so indexes from
     * 0 still reach the first listing.
     */
    public static ArrayList<String> images_list = new ArrayList<>();
    AssetManager asset;
    /**
     * Stream field reused by every image load; each load closes it in its own finally block.
     */
    InputStream yourBitmap=null;
    InputStream yourBitmap1 = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws; the
        // fullscreen flag is set at the same point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ntp_recipe_desc);
        // The ad is loaded once per creation. Each place that shows it checks isLoaded first, so a
        // tap made before loading finishes simply shows no ad.
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest2);


        ntp_title = (TextView) findViewById(R.id.title);
        ntp_title1 = (TextView) findViewById(R.id.header);
        ntp_share = (ImageView) findViewById(R.id.share);
        ntp_back1 = (ImageView) findViewById(R.id.back1);
        ntp_previous = (ImageView) findViewById(R.id.previous);
        ntp_heart = (ImageView) findViewById(R.id.heart);
        ntp_next = (ImageView) findViewById(R.id.next);
        ntp_desc = (TextView) findViewById(R.id.desc);
        desc_img = (ImageView) findViewById(R.id.desc_img);
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);


        // Lets the description TextView scroll its own text when it is longer than the view.
        ntp_desc.setMovementMethod(new ScrollingMovementMethod());

       Intent i = getIntent();


        // getExtras() must not be null here. A missing "intent" key reads as false, which selects
        // list mode.
        fromFavourites = getIntent().getExtras().getBoolean("intent");
      //  Content from intent
        String content1 = i.getExtras().getString("content");

        ntp_heart.setTag("no");
        ///////fetching file path///////////////
        String[] imgPath = null;
        try {
            // An IOException is swallowed and leaves imgPath null, so nothing is added. The
            // "Recipe/" prefix is needed because AssetManager.open takes paths relative to the
            // assets root, while list returns bare names.
            imgPath = getAssets().list("Recipe");
        } catch (IOException e) {
        }
        if (imgPath != null) {
            for (int j = 0; j < imgPath.length; j++) {
                images_list.add("Recipe/" + imgPath[j]);
            }
        }
        if (!fromFavourites) {
            {
                try {
                    // The buffer is sized from available() and filled by a single read; the bytes
                    // are decoded with the platform default charset. On failure text1 keeps its
                    // earlier value, which is null on first entry, and setText(null) shows empty
                    // text.
                    InputStream is = getAssets().open(content1);
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    text1 = new String(buffer);

                } catch (IOException e) {
                    e.printStackTrace();
                }
   // A missing "position" key reads as 0.
   position = i.getExtras().getInt("position");


                item_id_String = i.getExtras().getString("id");
                // In this mode "id" must be a numeric String; a missing or non-numeric value makes
                // parseInt throw NumberFormatException.
                item_id = Integer.parseInt(item_id_String);
                images1 = i.getExtras().getString("image");

                ntp_title.setText(i.getExtras().getString("title1"));

                ntp_desc.setText(text1);
                try {
                 // Throws IndexOutOfBoundsException if the Recipe folder has no more than position
                 // entries.
                 yourBitmap = getAssets().open(images_list.get(position));
                    Bitmap bitmap = BitmapFactory.decodeStream(yourBitmap);
                    desc_img.setImageBitmap(bitmap);


                } catch ( IOException e) {
                    e.printStackTrace();
                } finally {

                    if (yourBitmap != null) {
                        try {
                            yourBitmap.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // With a null default and nothing stored, Gson.fromJson(null) returns null, so
                // favRecipe is null until a favourite has been saved.
                favRecipe = getArrayList(PREF_KEY, null, getApplicationContext());
                if (favRecipe != null) {
                    // Any saved entry with the same id marks the heart pressed and sets check
                    // false, so the next tap removes it. With no match, check stays true and the
                    // heart keeps the image from the layout.
                    for (i1 = 0; i1 < favRecipe.size(); i1++) {
                        if (favRecipe.get(i1).getId() == item_id) {
                            check=false;
                             ntp_heart.setImageResource(R.drawable.favourite_presed);

                        }
                    }
                } else {
                    ntp_heart.setImageResource(R.drawable.favourite_unpresed);
                }

            }
        }
        else {
            // In favourites mode "id" is read as an int, while list mode reads it as a String. The
            // text arrives directly in "desc" instead of from an asset file.
            final String content = getIntent().getExtras().getString("desc");
            position1 = getIntent().getExtras().getInt("position1");
            fav_list_id = i.getExtras().getInt("id");

            try {
                // The image path is the one stored by a heart tap in list mode, already carrying
                // the "Recipe/" prefix.
                yourBitmap = getAssets().open(NTP_Favourite_Recipe.myfavlist.get(position1).getImage());
                Bitmap bitmap = BitmapFactory.decodeStream(yourBitmap);
                desc_img.setImageBitmap(bitmap);


            } catch ( IOException e) {
                e.printStackTrace();
            } finally {

                if (yourBitmap != null) {
                    try {
                        yourBitmap.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ntp_desc.setText(content);
            ntp_title.setText(i.getExtras().getString("title1"));
             // Every entry reachable in this mode comes from the favourites list, so the heart
             // starts pressed and a tap means removal.
             ntp_heart.setImageResource(R.drawable.favourite_presed);
check=false;

        }
        ///////onclick of share
        ntp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever text is now shown as plain text through the system chooser; the
                // ad is shown after the chooser starts.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                String shareBody = ntp_desc.getText().toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share..."));

                if(entryInterstitialAd.isLoaded()) {
               entryInterstitialAd.show();
                    }
            }
        });
        ///onclick of back//////

        ntp_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List mode just finishes back to the caller. Favourites mode opens a new
                // NTP_Favourite_Recipe before finishing.
                if (!fromFavourites) {
                    finish();

                    if(entryInterstitialAd.isLoaded()) {
                        entryInterstitialAd.show();
                    }
                } else {
                    Intent i1 = new Intent(NTP_File_Recipe_desc.this, NTP_Favourite_Recipe.class);
                    startActivity(i1);
                    finish();
                    if(entryInterstitialAd.isLoaded()) {
                        entryInterstitialAd.show();
                    }
                }

            }
        });

        //////////////////onclick of previous button
        ntp_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!fromFavourites) {

                    // At position 0 the tap does nothing; unlike favourites mode, no toast is
                    // shown.
                    if (position > 0) {
                        position--;
                        try {
                            // Navigation reads text paths from NTP_File_Utils.recipe_desc and not
                            // from the "content" extra, so the asset list, the image listing and
                            // the title list must share one order.
                            InputStream is = getAssets().open(NTP_File_Utils.recipe_desc.get(position));
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            text1 = new String(buffer);


                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {

                            yourBitmap = getAssets().open(images_list.get(position));
                            Bitmap bitmap = BitmapFactory.decodeStream(yourBitmap);
                            desc_img.setImageBitmap(bitmap);


                        } catch ( IOException e) {
                            e.printStackTrace();
                        } finally {

                            if (yourBitmap != null) {
                                try {
                                    yourBitmap.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        ntp_title.setText(NTP_File_Recipe_list.ntp_RecipeList.get(position));
                        ntp_desc.setText(text1);
                        NTP_File_Recipe_list.imagelist.get(position);
                        // The id is stepped along with position. For example, opened at position 3
                        // with id 4, one tap gives position 2 and item_id 3, and that derived id
                        // is what the favourites lookup uses.
                        item_id--;
                        favRecipe = getArrayList(PREF_KEY, null, getApplicationContext());
                        if (favRecipe != null) {
                            // Entries are checked in stored order. With saved ids [5, 3] and
                            // item_id 3, entry 5 sets unpressed and check true, then entry 3 sets
                            // pressed, check false and returns. A null or empty list leaves the
                            // heart and check as they were.
                            for (i1 = 0; i1 < favRecipe.size(); i1++) {
                                if (favRecipe.get(i1).getId() == item_id) {
                                    ntp_heart.setImageResource(R.drawable.favourite_presed);
                                    check=false;
                                    return;

                                } else {
                                    ntp_heart.setImageResource(R.drawable.favourite_unpresed);
                                    check=true;

                                }

                            }
                        }


                    }
                } else {
                    // Bounds are checked against the favourites list; at index 0 only a toast
                    // appears.
                    if (position1 > 0) {
                        position1--;
                        // Keeps fav_list_id on the shown entry so that a heart tap removes
                        // this entry and not the one first opened.
                        fav_list_id = NTP_Favourite_Recipe.myfavlist.get(position1).getId();
                        ntp_title.setText(NTP_Favourite_Recipe.myfavlist.get(position1).getTitle());
                        ntp_desc.setText(NTP_Favourite_Recipe.myfavlist.get(position1).getDesc());
                        try {

                            yourBitmap = getAssets().open(NTP_Favourite_Recipe.myfavlist.get(position1).getImage());
                            Bitmap bitmap = BitmapFactory.decodeStream(yourBitmap);
                            desc_img.setImageBitmap(bitmap);


                        } catch ( IOException e) {
                            e.printStackTrace();
                        } finally {

                            if (yourBitmap != null) {
                                try {
                                    yourBitmap.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // Every entry in favourites mode is saved, so the heart is pressed and the
                        // next tap removes it.
                        ntp_heart.setImageResource(R.drawable.favourite_presed);
                        check=false;

                    } else {
                        Toast.makeText(getApplicationContext(), "No More Data", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
        ntp_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fromFavourites) {
                    // The upper bound comes from recipe_desc only, so images_list and
                    // ntp_RecipeList must be at least as long for the lookups below.
                    if (position < ((NTP_File_Utils.recipe_desc.size()) - 1)) {
                        position++;

                        try {
                            InputStream is = getAssets().open(NTP_File_Utils.recipe_desc.get(position));
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            text1 = new String(buffer);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            yourBitmap = getAssets().open(images_list.get(position));
                            Bitmap bitmap = BitmapFactory.decodeStream(yourBitmap);
                            desc_img.setImageBitmap(bitmap);


                        } catch ( IOException e) {
                            e.printStackTrace();
                        } finally {

                            if (yourBitmap != null) {
                                try {
                                    yourBitmap.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        ntp_title.setText(NTP_File_Recipe_list.ntp_RecipeList.get(position));
                        ntp_desc.setText(text1);
                        NTP_File_Recipe_list.imagelist.get(position);
                        favRecipe = getArrayList(PREF_KEY, null, getApplicationContext());
                        // Same id stepping as in previous, in the other direction; the list read
                        // just above does not depend on item_id, so the order of these two lines
                        // does not matter.
                        item_id++;
                        if (favRecipe != null) {
                            for (i1 = 0; i1 < favRecipe.size(); i1++) {
                                if (favRecipe.get(i1).getId() == item_id) {
                                    ntp_heart.setImageResource(R.drawable.favourite_presed);
                                    check=false;


                                    return;

                                } else {
                                    ntp_heart.setImageResource(R.drawable.favourite_unpresed);
                                    check=true;


                                }

                            }
                        }


                    }
                } else {
                    // Stops at the last saved favourite and shows a toast instead.
                    if (position1 < NTP_Favourite_Recipe.myfavlist.size() - 1) {
                        position1++;
                        fav_list_id = NTP_Favourite_Recipe.myfavlist.get(position1).getId();
                        ntp_title.setText(NTP_Favourite_Recipe.myfavlist.get(position1).getTitle());
                        ntp_desc.setText(NTP_Favourite_Recipe.myfavlist.get(position1).getDesc());
                        try {

                            yourBitmap = getAssets().open(NTP_Favourite_Recipe.myfavlist.get(position1).getImage());
                            Bitmap bitmap = BitmapFactory.decodeStream(yourBitmap);
                            desc_img.setImageBitmap(bitmap);


                        } catch ( IOException e) {
                            e.printStackTrace();
                        } finally {

                            if (yourBitmap != null) {
                                try {
                                    yourBitmap.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        check=false;
                        ntp_heart.setImageResource(R.drawable.favourite_presed);

                    } else {
                        Toast.makeText(getApplicationContext(), "No More Data", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


        ///////////////////////////////////////////////onclick of button
        ntp_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown before the favourite state changes, on every tap.
                if(entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
                if (!fromFavourites) {
                    // When check is true, a new entry is built from the title and text now on
                    // screen plus the image path for position, appended to the stored list and
                    // written back.
                    if (check) {
                        ntp_heart.setImageResource(R.drawable.favourite_presed);
                        myfavlist = getArrayList(PREF_KEY, null, getApplicationContext());
                        dm = new NTP_DataModel();
                        if (myfavlist == null) {
                            myfavlist = new ArrayList<NTP_DataModel>();
                        }
                        dm.setId(item_id);
                        dm.setTitle(ntp_title.getText().toString());
                        dm.setDesc(ntp_desc.getText().toString());
                        dm.setImage(images_list.get( position));
                        myfavlist.add(dm);
                        // The whole list is serialised again and replaces the earlier JSON under
                        // PREF_KEY.
                        setArrayList(PREF_KEY, myfavlist, getApplicationContext());
                    }

                    else {
                        ntp_heart.setImageResource(R.drawable.favourite_unpresed);
                        myfavlist = getArrayList(PREF_KEY, null, getApplicationContext());
                        if (myfavlist != null) {
                            // Removes the entries whose id equals the shown recipe's item_id.
                            for (int i = 0; i < myfavlist.size(); i++) {
                                if (myfavlist.get(i).getId() == item_id) {
                                    myfavlist.remove(myfavlist.get(i));
                                }
                            }
                        }
                        // If nothing was saved, myfavlist is null here; Gson writes it as the JSON
                        // literal null, and getArrayList later reads that back as null.
                        setArrayList(PREF_KEY, myfavlist, getApplicationContext());

                    }
                    // Flipping after either branch makes the next tap do the opposite action.
                    check = !check;

                } else {
                    // Favourites mode only removes, by fav_list_id, and does not change check. The
                    // shown entries still come from NTP_Favourite_Recipe.myfavlist, which this
                    // listener does not modify.
                    ntp_heart.setImageResource(R.drawable.favourite_unpresed);
                    myfavlist = getArrayList(PREF_KEY, null, getApplicationContext());
                    if (myfavlist != null) {
                        for (int i = 0; i < myfavlist.size(); i++) {
                            if (myfavlist.get(i).getId() == fav_list_id) {
                                myfavlist.remove(myfavlist.get(i));
                            }
                        }
                    }
                    setArrayList(PREF_KEY, myfavlist, getApplicationContext());

                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The tab activity is then started with
        // CLEAR_TOP and NEW_TASK, and favourites mode adds the "tab1" extra.
        super.onBackPressed();
        if(entryInterstitialAd.isLoaded()) {
            entryInterstitialAd.show();
        }
        if (!fromFavourites) {
            finish();
            Intent i1 = new Intent(NTP_File_Recipe_desc.this, NTP_TabBarActivity.class);
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i1);
        } else if (fromFavourites) {
            finish();
            Intent i1 = new Intent(NTP_File_Recipe_desc.this, NTP_TabBarActivity.class);
            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i1.putExtra("tab1", true);


            startActivity(i1);
        }
    }

    /**
     * Serialises the list with Gson and stores it under key. apply() updates the in-memory
     * preferences at once and writes to disk in the background, so a getArrayList call right after
     * sees the new list. It also replaces the static gson field.
     */
    static public void setArrayList(String key, ArrayList<NTP_DataModel> value, Context context) {
        SharedPreferences.Editor editor;
        editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * The TypeToken gives Gson the element type NTP_DataModel; for a List target, Gson builds an
     * ArrayList, so the result fits the return type. An absent key with a null default returns
     * null, and malformed JSON makes fromJson throw.
     */
    static public ArrayList<NTP_DataModel> getArrayList(String key, String defValue, Context context) {
        Gson gson = new Gson();
        _preference = PreferenceManager.getDefaultSharedPreferences(context);
        String json = _preference.getString(key, defValue);
        Type type = new TypeToken<List<NTP_DataModel>>() {
        }.getType();
        ArrayList<NTP_DataModel> monList = gson.fromJson(json, type);
        return monList;
    }

    /**
     * Index into NTP_Favourite_Recipe.myfavlist, used in favourites mode only.
     */
    int position1;
    public ArrayList<NTP_DataModel> favRecipe = new ArrayList<>();
    /**
     * Text of the recipe now shown in list mode, refilled on each navigation.
     */
    String text1 = null;
    int favqouteid;
    int favqouteId;
    /**
     * True means the next heart tap in list mode adds the shown recipe; false means it removes it.
     */
    boolean check = true;
    String item_id_String;
    /**
     * Id of the shown recipe in list mode, parsed from the "id" extra and then moved by one with
     * each previous or next tap.
     */
    int item_id;
    /**
     * Set from the "intent" extra in onCreate; it picks the branch in every listener and in
     * onBackPressed.
     */
    boolean fromFavourites;
    String item_id_String_fav;
    int item_id_fav;

    /**
     * Returns false as soon as a stored favourite has the given id, and true when none matches or
     * nothing is stored; it also reloads favRecipe as a side effect.
     */
    public boolean check1(int fav_list_id) {
        favRecipe = getArrayList(PREF_KEY, null, this);
        if (favRecipe != null) {
            for (int i = 0; i < favRecipe.size(); i++) {
                if (favRecipe.get(i).getId() == fav_list_id) {
                    return false;
                }

            }
        }
        return true;
    }
}
