/*
 * Shows a grid of other apps fetched from a remote list, leaves out those already installed, and
 * opens the store page for an app on tap. onCreate checks the connection and sets up the shared
 * image loader. It then either reuses the lists cached in NTP_File_Utils, when isload is set, or
 * runs GetImageBannerIcon. That task fills packArr and namearr off the UI thread and, on success,
 * attaches SimpleAdapter, which reads both lists at the same index to draw each cell's icon and
 * title. A tap records a click through Request_clickcounter and opens the market link for that
 * package.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elderio.kaiseshighrapatankoniyantritkare.addicon.AppStatusBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.addicon.ConstantsBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.addicon.Request_clickcounter;
import com.elderio.kaiseshighrapatankoniyantritkare.addicon.URLsearchBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_File_Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class NTP_New_Apps extends Activity {
    static Context context;
    SimpleAdapter adapter;
    Button fav;
    GridView gridView2;
    int height;
    ImageLoader imgLoader;
    DisplayImageOptions imgoptions;
    ProgressDialog pd;
    int width;

    public class GetImageBannerIcon extends AsyncTask<Void, Void, Boolean> {

        protected void onPreExecute() {
            // This runs on the UI thread before doInBackground, so the package name is set before
            // URLsearchBanner fetches.
            ConstantsBanner.PACKAGE_NAME = getResources().getString(R.string.packagename1);
        }

        /**
         * Returns false when either remote list is null. Otherwise it returns true only if at
         * least one listed package isn't installed.
         */
        public Boolean doInBackground(Void... params) {
            URLsearchBanner ourlsearch = new URLsearchBanner();
            ConstantsBanner.apppackagenamelistbanner = ourlsearch.get_app_packagename_listbanner_icon();
            ConstantsBanner.appnamelistbanner = ourlsearch.get_app_packagename_listbanner();
            // Fresh lists replace the cached ones before the null check, so a failed fetch leaves
            // both lists empty.
            NTP_File_Utils.namearr = new ArrayList<String>();
            NTP_File_Utils.packArr = new ArrayList<String>();
            if (ConstantsBanner.apppackagenamelistbanner == null || ConstantsBanner.appnamelistbanner == null) {
                return false;
            }
            for (int i = 0; i < ConstantsBanner.apppackagenamelistbanner.length; i++) {
                // Installed apps are left out.
                if (!checkPackageExist(ConstantsBanner.apppackagenamelistbanner[i])) {
                    NTP_File_Utils.packArr.add(ConstantsBanner.apppackagenamelistbanner[i]);
                }
            }
            // getView reads namearr at the same index as packArr, so each name is kept or dropped
            // with the package at its index.
            for (int i = 0; i < ConstantsBanner.appnamelistbanner.length; i++) {
                if (!checkPackageExist(ConstantsBanner.apppackagenamelistbanner[i])) {
                    NTP_File_Utils.namearr.add(ConstantsBanner.appnamelistbanner[i]);
                }
            }
            // For example, three listed apps with one installed give two entries in each list and
            // a result of true.
            return NTP_File_Utils.packArr.size() > 0;
        }

        protected void onPostExecute(Boolean result) {
            // Records the result in NTP_File_Utils. The adapter is attached, and isload set, only
            // on success.
            NTP_File_Utils.packageisLoad = result;
            if (result) {
                NTP_File_Utils.isload = true;
                adapter = new SimpleAdapter();
                gridView2.setAdapter(adapter);
            }
        }
    }

    class SimpleAdapter extends BaseAdapter {
        private SimpleAdapter() {
            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory
            // per icon. The transparent placeholder shows while an icon loads.
            imgoptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
        }

        public int getCount() {
            // The count comes from packArr, and namearr is read at the same positions, so both
            // lists need the same length.
            return NTP_File_Utils.packArr.size();
        }

        public Object getItem(int position) {
            return NTP_File_Utils.packArr.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Views are reused. A new cell and holder are made only when there is no convertView;
            // otherwise the holder comes from the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.ntp_new_appingle_grid, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                holder.ll_row = (LinearLayout) convertView.findViewById(R.id.ll_row);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The screen is measured on each call. Each cell is a square half of (screen width −
            // 60): a width of 1080 gives (1080 − 60) / 2 = 510 pixels a side.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
            RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams((width - 60) / 2, (width - 60) / 2);
            final Animation animScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.imageanimation);
            holder.ll_row.setLayoutParams(rr);
            // The icon URL is the addUrl1icon string with the package name and .png appended.
            String url1 = getResources().getString(R.string.addUrl1icon) + NTP_File_Utils.packArr.get(position) + ".png";
            imgLoader.displayImage(url1, holder.imageView, imgoptions);
            // The scale animation replays every time a cell is bound, including when the view is
            // reused.
            holder.imageView.startAnimation(animScale);
            holder.tvTitle.setText(NTP_File_Utils.namearr.get(position));
            // position is final and captured, so the listener set on a reused view always refers
            // to the cell's current index.
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=" + NTP_File_Utils.packArr.get(position)));
                        // The click is recorded before the store opens, with the target package,
                        // this app's package and "icon" as the source.
                        new Request_clickcounter(NTP_File_Utils.packArr.get(position), getApplicationContext().getPackageName(), "icon").execute();
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            return convertView;
        }
    }

    private class ViewHolder {
        ImageView imageView;
        LinearLayout ll_row;
        TextView tvTitle;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ntp_new_apps);
        this.gridView2 = (GridView) findViewById(R.id.gridView2);
        // Without a connection nothing is loaded: only a toast is shown and the grid stays empty.
        if (AppStatusBanner.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            try {
                initImageLoader(getApplicationContext());
                if (NTP_File_Utils.isload) {
                    this.adapter = new SimpleAdapter();
                    this.gridView2.setAdapter(this.adapter);
                } else {
                    // isload is set only when a fetch has filled the lists, so until then each
                    // creation fetches again.
                    new GetImageBannerIcon().execute();
                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws when the package isn't installed, so any exception counts as not
     * installed.
     */
    private boolean checkPackageExist(String packagename) {
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void initImageLoader(Context context) {
        // Loader threads run at NORM_PRIORITY − 2 (5 − 2 = 3). LIFO loads the most recently
        // requested icons first, and disc-cache file names are MD5 hashes of the URLs.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        this.imgLoader = ImageLoader.getInstance();
        this.imgLoader.init(config);
    }

    /**
     * Finishing and then starting NTP_TabBarActivity returns to the tab screen, rather than just
     * leaving this one.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, NTP_TabBarActivity.class));
    }
}
