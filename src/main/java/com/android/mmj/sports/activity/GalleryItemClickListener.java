/*
 * Opens ImagePagerActivity at the tapped image. It passes every gallery path plus the paths
 * selected right now, and the pager's result comes back to ImageGalleryActivity under request code
 * 1.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.mmj.sports.model.GalleryImage;

import java.util.ArrayList;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGalleryActivity activity;
	
	GalleryItemClickListener(ImageGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity, ImagePagerActivity.class);
		// 传入图片地址
		Bundle bundle = new Bundle();
		// The index is the raw adapter position of the tapped item.
		bundle.putInt("index", position);
		bundle.putStringArrayList("data",
				activity.imagePaths);

		ArrayList<GalleryImage> itemData = activity.adapter
				.getSelectedItems();

		// Only each selected item's path is copied into the bundle. An empty selection sends an
		// empty list.
		ArrayList<String> pathList = new ArrayList<String>();
		for (int i = 0; i < itemData.size(); i++) {
			pathList.add(itemData.get(i).path);
		}

		bundle.putStringArrayList("selected", pathList);

		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

}
