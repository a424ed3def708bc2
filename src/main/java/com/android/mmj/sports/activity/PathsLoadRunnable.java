/*
 * Rebuilds the gallery list from the pager's result. Each path in imagePaths becomes a
 * GalleryImage, marked picked if the intent's paths list contains it. The list is then reversed,
 * set on the adapter, and the empty view is updated.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import com.android.mmj.sports.model.GalleryImage;

import java.util.ArrayList;
import java.util.Collections;

class PathsLoadRunnable implements Runnable {
	final PathsLoaderThread thread;
	private final Intent intent;

	PathsLoadRunnable(PathsLoaderThread loaderThread, Intent anIntent) {
		thread = loaderThread;
		intent = anIntent;
	}

	@Override
	public void run() {
		ArrayList<GalleryImage> data = new ArrayList<GalleryImage>();

		ArrayList<String> allPaths = intent.getExtras().getStringArrayList(
				"paths");

		for (int i = 0; i < thread.activity.imagePaths.size(); i++) {
			GalleryImage itemInfo = new GalleryImage();
			itemInfo.path = thread.activity.imagePaths.get(i);
			// For example, with imagePaths [a, b, c] and paths [c], the items are a, b and c with
			// c picked, and after the reversal the adapter shows c first.
			for (int j = 0; j < allPaths.size(); j++) {

				if (thread.activity.imagePaths.get(i)
						.equals(allPaths.get(j))) {
					itemInfo.picked = true;
				}
			}
			data.add(itemInfo);
		}

		Collections.reverse(data);
		thread.activity.adapter.setItems(data);
		thread.activity.updateEmptyView();
	}

}
