/*
 * Ends the gallery picker. It copies the path of each image the adapter reports as selected into a
 * String array, then returns that array under all_path, with the flag, as a RESULT_OK result to
 * the caller.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.mmj.sports.model.GalleryImage;

import java.util.ArrayList;

class GalleryDoneClickListener implements View.OnClickListener {

	final ImageGalleryActivity activity;
	
	GalleryDoneClickListener(ImageGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<GalleryImage> allList = activity.adapter.getSelectedItems();

		// The array is sized to the selection count, so an empty selection returns an empty array,
		// not null.
		String[] allPaths = new String[allList.size()];

		for (int i = 0; i < allPaths.length; i++) {
			allPaths[i] = allList.get(i).path;
		}

		Intent intent = new Intent(activity, ImageFolderActivity.class);
		intent.putExtra("all_path", allPaths);
		intent.putExtra("flag", activity.flag);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
