/*
 * Supplies rows for a list widget of favourite recipes. Each row shows the description of the
 * model at the same position and an image decoded from the app's assets. getCount sets how many
 * positions getView is asked for. The image name is found through two static lists held by other
 * classes, so those lists must line up with the adapter's own list.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderio.kaiseshighrapatankoniyantritkare.NTP_Favourite_Recipe;
import com.elderio.kaiseshighrapatankoniyantritkare.NTP_File_Recipe_desc;
import com.elderio.kaiseshighrapatankoniyantritkare.R;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_fav_recipe_Model;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NTP_favQuoteAdapter extends BaseAdapter {

	ArrayList<NTP_fav_recipe_Model> arrayList;
	LayoutInflater inflater = null;
	Context context;
	SharedPreferences sPrefs;
	Bitmap bitmap;
	Uri uri;
	ArrayList<String> images_list;

	public NTP_favQuoteAdapter(Context context,
			ArrayList<NTP_fav_recipe_Model> favList,
			ArrayList<String> images_list) {
		super();
		this.context = context;
		this.arrayList = favList;
		this.images_list = images_list;
		// The inflater is fetched once here and reused by every getView call.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// The row count comes from the favourite list alone, so every position below it must also
		// be a valid index into NTP_File_Recipe_desc.ids.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new Holder and a new row are built on every call and convertView is never reused, so
		// the holder only groups the two views locally.
		final Holder holder = new Holder();
		View rowView;
		 // Inflating with a null root means the parent does not apply the layout parameters of the
		 // row's root element.
		 rowView = inflater.inflate(R.layout.ntp_single_list_item, null);
		holder.txt_kwote_item = (TextView) rowView.findViewById(R.id.text);
		holder.txt_kwote_item.setText(arrayList.get(position).getdesc());
		
		holder.img_kwote_item = (ImageView) rowView.findViewById(R.id.imageView1);
		// The ids are one-based: for position 0 with ids.get(0) equal to 3, the asset name comes
		// from index 2 of NTP_Favourite_Recipe.images_list. The try-with-resources block closes
		// the stream whether or not decoding succeeds.
		try (InputStream in = context.getAssets().open(
				NTP_Favourite_Recipe.images_list.get(NTP_File_Recipe_desc.ids.get(position) - 1))) {
			// The shared bitmap field is overwritten on each call, so it only holds the image
			// decoded most recently.
			bitmap = BitmapFactory.decodeStream(in);
			holder.img_kwote_item.setImageBitmap(bitmap);
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		return rowView;
	}

	public class Holder {
		TextView txt_kwote_item;
		ImageView img_kwote_item;
	}

}
