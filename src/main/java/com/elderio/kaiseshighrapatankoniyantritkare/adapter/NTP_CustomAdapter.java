package com.elderio.kaiseshighrapatankoniyantritkare.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderio.kaiseshighrapatankoniyantritkare.R;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_DataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one row per saved favourite, with its title and its picture loaded from assets.
 */
public class NTP_CustomAdapter extends BaseAdapter {

	ArrayList<NTP_DataModel> arrayList;
	LayoutInflater inflater = null;
	Context context;

	/**
	 * images_list is the caller's list of recipe pictures; each favourite already carries the
	 * asset path of its own picture, so rows read that instead.
	 */
	public NTP_CustomAdapter(ArrayList<NTP_DataModel> favList, Context context,
			ArrayList<String> images_list) {
		super();
		this.context = context;
		this.arrayList = favList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.ntp_single_list_item, parent, false);
		TextView title = (TextView) rowView.findViewById(R.id.text);
		title.setText(arrayList.get(position).getTitle());

		ImageView picture = (ImageView) rowView.findViewById(R.id.imageView1);
		try (InputStream image = context.getAssets().open(arrayList.get(position).getImage())) {
			picture.setImageBitmap(BitmapFactory.decodeStream(image));
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rowView;
	}

}
