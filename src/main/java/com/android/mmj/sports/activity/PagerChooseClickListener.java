/*
 * The check box has already toggled when onClick runs, so its state is the user's new choice for
 * the path of the current pager page.
 */
package com.android.mmj.sports.activity;

import android.view.View;
import android.widget.Toast;

import com.android.mmj.sports.R;

/** Picks or drops the shown image; an eighth pick is refused with a toast. */
class PagerChooseClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	PagerChooseClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String path = activity.paths.get(activity.pager.getCurrentItem());
		if (!activity.chooseBox.isChecked()) {
			activity.selectedPaths.remove(path);
		} else if (activity.selectedPaths.size() >= SendDongtaiActivity.MAX_PHOTOS) {
			// Unchecking undoes the toggle: with seven paths held, an eighth tick is reverted and
			// the list is left unchanged.
			activity.chooseBox.setChecked(false);
			Toast.makeText(activity, R.string.serven_up_limit, Toast.LENGTH_SHORT).show();
		} else {
			activity.selectedPaths.add(path);
		}
	}
}
