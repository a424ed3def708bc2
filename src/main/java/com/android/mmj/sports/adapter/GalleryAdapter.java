/*
 * Grid adapter over a list of gallery images whose picked flags hold the selection.
 * PickClickListener flips a flag and asks for a redraw, and getSelectedItems collects the picked
 * images in list order.
 */
package com.android.mmj.sports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.model.GalleryImage;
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
	/**
	 * Starts empty, so the grid shows nothing until setItems is called.
	 */
	ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();

	public GalleryAdapter(Context context, ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}

	public void setItems(ArrayList<GalleryImage> items) {
		// The caller's list is kept, not copied, so its picked flags are the selection.
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Builds a fresh list on each call by scanning every item; its size is what caps picks at
	 * MAX_PICKED.
	 */
	public ArrayList<GalleryImage> getSelectedItems() {
		ArrayList<GalleryImage> selected = new ArrayList<GalleryImage>();
		for (GalleryImage item : items) {
			if (item.picked)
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
		// Reused rows skip inflation; every view below is reset, so nothing from the row's earlier
		// image stays.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_gridview, parent, false);
		GalleryImage item = items.get(position);
		ImageView thumb = (ImageView) convertView.findViewById(R.id.imgQueue);
		if (imageLoader != null)
			imageLoader.displayImage("file://" + item.path, thumb);
		else
			thumb.setImageBitmap(AppUtils.loadScaledBitmap(item.path));
		ImageView tick = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
		tick.setImageResource(item.picked ? R.drawable.checkbox_on : R.drawable.checkbox_off);
		// A new listener on each bind ties the tick to the image now shown in this row, which may
		// be a reused one.
		tick.setOnClickListener(new PickClickListener(this, item));
		return convertView;
	}
}
