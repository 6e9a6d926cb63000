/*
 * Lists the recipes packaged in the app's assets and opens one on tap. onCreate sets up the shared
 * image loader, then builds three lists from asset folders: image URIs from Recipe, text-file
 * paths from Notepad stored in NTP_File_Utils.recipe_desc, and titles from the .txt names in
 * Notepad. CategoryAdapter draws one row per title, with the image at the same index. The click
 * handler passes the entries at the tapped position to NTP_File_Recipe_desc, so both folders must
 * list their files in matching order.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_File_Utils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NTP_File_Recipe_list extends AppCompatActivity {
    private CategoryAdapter categoryAdapter;
    ArrayAdapter<String> adapter;
    AssetManager asset;
    ArrayAdapter<String> content_adapter;
    String name;
    List<String> recipe_desc;
    /**
     * Holds the last Notepad path built in onCreate's loop. It is static, so it outlives this
     * activity instance.
     */
    public static String pathAssets1;
    /**
     * Asset URIs of the recipe images, set in onCreate. If listing Recipe throws, it keeps its
     * earlier value, which before the first listing is null.
     */
    public static List<String> imagelist = null;
    public static ArrayList<String> ntp_RecipeList = new ArrayList<>();
    /**
     * String ids, one per title, read by the click handler at the tapped position.
     */
    public static ArrayList<String> Id_List = new ArrayList<>();
    ListView recipe_list;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ntp_recipe_list);
        this.recipe_list = (ListView) findViewById(R.id.recipe_list);
        // A transparent selector hides the default press highlight on rows.
        this.recipe_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The displayer rounds corners with a 22-pixel radius, and EXACTLY scales the decoded
        // image to the target view's size.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(22)).build();
        // 104857600 bytes is 100 MB (100 × 1024 × 1024) of disc cache. The weak memory cache lets
        // cached bitmaps be reclaimed when memory runs low.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options).memoryCache(new WeakMemoryCache())
                .discCacheSize(104857600).build();
        ImageLoader.getInstance().init(config);
        this.asset = getAssets();
        try {
            String[] images = this.asset.list("Recipe");
            imagelist = new ArrayList<>();
            for (String image : images) {
                String pathAssets = "assets://Recipe" + File.separator + image;
                imagelist.add(pathAssets);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            String[] descfiles = this.asset.list("Notepad");
            NTP_File_Utils.recipe_desc = new ArrayList<>();
            for (String descfile : descfiles) {
                pathAssets1 = "Notepad" + File.separator + descfile;
                NTP_File_Utils.recipe_desc.add(pathAssets1);
            }
        } catch (IOException ex2) {
            ex2.printStackTrace();
        }
        // The static title list is replaced on each creation, so titles from an earlier run don't
        // repeat.
        ntp_RecipeList = new ArrayList<>();
        AssetManager assetManager = getApplicationContext().getAssets();
        try {
            String[] files = assetManager.list("Notepad");
            for (String filename : files) {
                // Only .txt files become titles, while recipe_desc above takes every file in
                // Notepad. Notepad is expected to hold only .txt files, or the two lists won't
                // line up.
                if (filename.endsWith(".txt")) {
                    // The pattern is a regex anchored at the end, so Dal.txt becomes Dal, and only
                    // a trailing suffix is removed.
                    ntp_RecipeList.add(filename.replaceAll(".txt$", ""));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each id is j + 1, so the first title gets "1" and the third gets "3".
        for (int j = 0; j < ntp_RecipeList.size(); j++) {
            Id_List.add("" + (j + 1));
        }
        this.categoryAdapter = new CategoryAdapter(this, ntp_RecipeList, imagelist);
        this.recipe_list.setAdapter(this.categoryAdapter);
        this.recipe_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Sends the title, id, Notepad path and image URI found at the same index. position is
            // the list index, which getItemId also returns.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent toDesc = new Intent(NTP_File_Recipe_list.this, NTP_File_Recipe_desc.class);
                toDesc.putExtra("position", position);
                toDesc.putExtra("title1", ntp_RecipeList.get(position));
                toDesc.putExtra("id", Id_List.get(position));
                toDesc.putExtra("content", NTP_File_Utils.recipe_desc.get(position));
                toDesc.putExtra("image", imagelist.get(position));
                startActivity(toDesc);
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Row adapter that pairs titles and image URIs by index: row i shows titleList[i] with
     * imagelist[i]. imagelist must therefore be at least as long as titleList.
     */
    public class CategoryAdapter extends BaseAdapter {
        private String item;
        int layoutResourceId;
        LayoutInflater inflaterCat = null;
        Activity activity;
        public ArrayList<String> titleList;
        List<String> imagelist;

        public class ViewHolder {
            ImageView imageViewSrc;
            RelativeLayout r1;
            TextView textItem;
        }

        public CategoryAdapter(Activity a, ArrayList<String> titleList, List<String> imagelist) {
            this.activity = a;
            this.titleList = titleList;
            this.imagelist = imagelist;
            this.inflaterCat = this.activity.getLayoutInflater();
        }

        public int getCount() {
            return this.titleList.size();
        }

        /**
         * Returns the position, not the title. Read titleList for the text.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces only the titles. The image list keeps its old entries and indices.
         */
        public void ChangeList(ArrayList<String> _titleList) {
            this.titleList = _titleList;
            notifyDataSetChanged();
        }

        /**
         * A new row is inflated on every call and convertView is not reused. The holder is only
         * stored as the row's tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View vi = this.inflaterCat.inflate(R.layout.ntp_single_list_item, parent, false);
            holder.r1 = (RelativeLayout) vi.findViewById(R.id.r1);
            holder.textItem = (TextView) vi.findViewById(R.id.text);
            holder.imageViewSrc = (ImageView) vi.findViewById(R.id.imageView1);
            // These are the same rounded, exact-scaled options as the loader defaults set in
            // onCreate, passed again on each call.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(22)).build();
            ImageLoader.getInstance().displayImage(this.imagelist.get(position), holder.imageViewSrc, options);
            vi.setTag(holder);
            this.item = this.titleList.get(position);
            // The position is tagged on the text view so it can be read back from the view later.
            holder.textItem.setTag(position);
            holder.textItem.setText(this.item);
            return vi;
        }
    }
}
