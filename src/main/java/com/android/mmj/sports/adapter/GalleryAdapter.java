package com.android.mmj.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.model.SportInfo;
import com.android.mmj.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The gallery grid: a thumbnail per image and a tick that picks it (at most seven). Without an
 * image loader the thumbnails are decoded in place.
 */
public class GalleryAdapter extends BaseAdapter {
	static final int MAX_PICKED = 7;

	final Context context;
	final ImageLoader imageLoader;
	ArrayList<SportInfo> items = new ArrayList<SportInfo>();

	public GalleryAdapter(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	public void setItems(ArrayList<SportInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public ArrayList<SportInfo> getSelectedItems() {
		ArrayList<SportInfo> selected = new ArrayList<SportInfo>();
		for (SportInfo item : items) {
			if (item.enabled)
				selected.add(item);
		}
		return selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_gridview, parent, false);
		SportInfo item = items.get(position);
		ImageView thumb = (ImageView) convertView.findViewById(R.id.imgQueue);
		if (imageLoader != null)
			imageLoader.displayImage("file://" + item.name, thumb);
		else
			thumb.setImageBitmap(AppUtils.loadScaledBitmap(item.name));
		ImageView tick = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
		tick.setImageResource(item.enabled ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		tick.setOnClickListener(new PickClickListener(this, item));
		return convertView;
	}
}
