/*
 * Created for each tick in GalleryAdapter.getView, so each instance flips the flag of one image
 * and asks the adapter to redraw the grid.
 */
package com.android.mmj.sports.adapter;

import android.view.View;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.model.GalleryImage;

/** A tap on a gallery tick picks or drops its image; an eighth pick is refused with a toast. */
class PickClickListener implements View.OnClickListener {
	final GalleryAdapter adapter;
	final GalleryImage item;

	PickClickListener(GalleryAdapter adapter, GalleryImage item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Dropping a pick is never refused; a new pick is refused once seven are picked, so the
		// count never goes past MAX_PICKED.
		if (!item.picked && adapter.getSelectedItems().size() >= GalleryAdapter.MAX_PICKED) {
			Toast.makeText(adapter.context, R.string.serven_up_limit, Toast.LENGTH_SHORT).show();
			return;
		}
		item.picked = !item.picked;
		adapter.notifyDataSetChanged();
	}
}
