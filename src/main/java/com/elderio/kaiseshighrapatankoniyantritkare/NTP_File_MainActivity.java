/*
 * Runs a home screen with ads, a button that opens the tab bar screen and, when online, a grid of
 * promoted apps taken from a remote list. onCreate loads an interstitial and a banner ad, then
 * starts GetImageBanner and, after setting up the image loader, GetImageBannerIcon. That task
 * fetches package and name arrays in the background and keeps, in the static lists of
 * NTP_File_Utils, only the entries whose package is not installed. On success it binds
 * SimpleAdapter to the grid. Each grid cell loads its icon from a URL built from the package name
 * and opens that package's market page when tapped.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elderio.kaiseshighrapatankoniyantritkare.addicon.AppStatusBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.addicon.ConstantsBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.addicon.Request_clickcounter;
import com.elderio.kaiseshighrapatankoniyantritkare.addicon.URLsearchBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo.GetImageBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_File_Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class NTP_File_MainActivity extends AppCompatActivity {

    ImageView tap_btn;
    SimpleAdapter adapter;
    GridView gridView1;
    Button fav;
    static Context context;
    ProgressDialog pd;
    InterstitialAd entryInterstitialAd;
    int height;
    int width;

    ImageLoader imgLoader;
    DisplayImageOptions imgoptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ntp_activity_main);

        entryInterstitialAd = new InterstitialAd(NTP_File_MainActivity.this);

        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        AdView banAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        banAdView.loadAd(adRequest1);

        tap_btn = (ImageView) findViewById(R.id.tap_btn);
        gridView1 = (GridView) findViewById(R.id.gridView1);

        tap_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The interstitial is shown after the tab bar screen is started, and only if it
                // has finished loading.
                Intent i = new Intent(NTP_File_MainActivity.this, NTP_TabBarActivity.class);
                startActivity(i);

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        // Both checks ask AppStatusBanner about connectivity; only the second one shows a toast
        // when offline.
        if (AppStatusBanner.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            new GetImageBanner(getApplicationContext()).execute();
        }

        if (AppStatusBanner.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            try {
                // The loader must be initialised before the adapter calls displayImage; any
                // exception from either call is swallowed, which leaves the grid empty.
                initImageLoader(getApplicationContext());
                new GetImageBannerIcon().execute();
            } catch (Exception e) {
            }


        } else {
            Toast.makeText(getApplicationContext(), "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * getPackageInfo throws when the package is not installed, and the catch turns that into
     * false; an installed package returns true and is left out of the promoted grid.
     */
    private boolean checkPackageExist(String packagename) {

        PackageManager packageManager = getApplicationContext().getPackageManager();
        boolean installed = false;

        try {

            packageManager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            installed = true;

        } catch (Exception e) {
            installed = false;
        }

        return installed;
    }

    public class GetImageBannerIcon extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before doInBackground and sets the static package name in
            // ConstantsBanner from a string resource.
            ConstantsBanner.PACKAGE_NAME = getResources().getString(R.string.packagename);

        }

        @Override
        public Boolean doInBackground(Void... voids) {

            URLsearchBanner ourlsearch = new URLsearchBanner();

            // Both arrays come from URLsearchBanner and are stored in ConstantsBanner; if either
            // is null the task returns false and no adapter is set.
            ConstantsBanner.apppackagenamelistbanner = ourlsearch.get_app_packagename_listbanner_icon();
            ConstantsBanner.appnamelistbanner = ourlsearch.get_app_packagename_listbanner();

            // New lists replace the previous ones on each run, so entries from an earlier run are
            // not kept.
            NTP_File_Utils.namearr = new ArrayList<String>();
            NTP_File_Utils.packArr = new ArrayList<String>();

            if (ConstantsBanner.apppackagenamelistbanner != null && ConstantsBanner.appnamelistbanner != null) {

                for (int i = 0; i < ConstantsBanner.apppackagenamelistbanner.length; i++) {

                    if (!checkPackageExist(ConstantsBanner.apppackagenamelistbanner[i])) {
                        NTP_File_Utils.packArr.add(ConstantsBanner.apppackagenamelistbanner[i]);
                    }

                }

                // getView reads namearr at the same index as packArr, so each name is kept or
                // dropped with the package at its index.
                for (int i = 0; i < ConstantsBanner.appnamelistbanner.length; i++) {

                    if (!checkPackageExist(ConstantsBanner.apppackagenamelistbanner[i])) {
                        NTP_File_Utils.namearr.add(ConstantsBanner.appnamelistbanner[i]);
                    }

                }


            } else {
                return false;
            }


            // True only when at least one listed package is not installed; e.g. five listed apps
            // that are all installed leave packArr empty and give false.
            return NTP_File_Utils.packArr.size() > 0;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is recorded in NTP_File_Utils.packageisLoad whether or not the grid gets
            // filled.
            NTP_File_Utils.packageisLoad = result;
            if (result) {
                adapter = new SimpleAdapter();
                gridView1.setAdapter(adapter);
            }
        }

    }

    public void initImageLoader(Context context) {

        // Loads run at thread priority NORM_PRIORITY - 2, which is 3. The memory cache keeps one
        // size per image, disk cache files are named by the MD5 of the URL, and LIFO serves the
        // most recent request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();

        imgLoader = ImageLoader.getInstance();

        // ImageLoader.getInstance returns a process-wide singleton, so init configures the
        // instance that every other caller shares.
        imgLoader.init(config);

    }

    class SimpleAdapter extends BaseAdapter {


        private SimpleAdapter() {
            // The options go into the outer field and every getView reuses them: a transparent
            // placeholder while loading, caching in memory and on disk, and RGB_565 bitmaps at two
            // bytes per pixel.
            imgoptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();

        }

        /**
         * The count follows packArr, and getView reads namearr at the same positions, so namearr
         * must be at least as long as packArr.
         */
        public int getCount() {
            return NTP_File_Utils.packArr.size();
        }

        @Override
        public Object getItem(int position) {

            return NTP_File_Utils.packArr.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled cell carries its ViewHolder in the tag, so the findViewById lookups run
            // only when a new cell is inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.ntp_item_grid, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.icon);

                holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                holder.ll_row = (LinearLayout) convertView.findViewById(R.id.ll_row);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The animation is loaded and started on each bind, so the icon animates again
            // whenever a cell is reused.
            final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.imageanimation);

            // The URL is the string resource followed by the package name and .png; e.g. package
            // a.b gives the prefix followed by a.b.png.
            String url1 = getResources().getString(R.string.addUrl1icon) + NTP_File_Utils.packArr.get(position) + ".png";

            imgLoader.displayImage(url1, holder.imageView, imgoptions);
            holder.imageView.startAnimation(animation);

            holder.tvTitle.setText(NTP_File_Utils.namearr.get(position));

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception, such as no app handling market URIs, is caught and ignored,
                    // so the tap then does nothing.
                    try {
                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The listener is replaced on each bind, so the final position it captured
                        // always matches the cell's current package.
                        intent.setData(Uri
                                .parse("market://details?id="
                                        + NTP_File_Utils.packArr.get(position)));
                        // The click counter request starts with the target package, this app's own
                        // package and the label icon, before the store page is opened.
                        new Request_clickcounter(NTP_File_Utils.packArr.get(position),getApplicationContext().getPackageName(),"icon").execute();
                        startActivity(intent);

                    } catch (Exception e) {

                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {

            LinearLayout ll_row;
            ImageView imageView;
            TextView tvTitle;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
