/*
 * Shows a list of image files full screen, one page per path, and lets the user tick each one into
 * a selection list. The adapter and the listeners all reach the shared paths and selectedPaths
 * lists through the activity, so both lists are filled in onCreate before the adapter is attached.
 * Every page change goes through showPage, which keeps the checkbox and the counter in step with
 * those lists.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The gallery's images full screen, one a page, in the grid's (reversed) order, starting at the
 * tapped one; each can be picked or dropped. Done returns the picked paths as "paths".
 */
public class ImagePagerActivity extends Activity {
	ArrayList<String> paths;
	ArrayList<String> selectedPaths;
	ViewPager pager;
	CheckBox chooseBox;
	TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		ActionBarHelper actionBar = new ActionBarHelper(this, null, new PagerDoneClickListener(this));
		actionBar.setTitleResource(R.string.pic);
		actionBar.setRightIconResource(R.drawable.complete);
		Bundle extras = getIntent().getExtras();
		// A new list is built here so that reversing it leaves the list held in the extras
		// untouched.
		paths = new ArrayList<String>(extras.getStringArrayList("data"));
		Collections.reverse(paths);
		selectedPaths = extras.getStringArrayList("selected");
		chooseBox = (CheckBox) findViewById(R.id.checkbox);
		chooseBox.setOnClickListener(new PagerChooseClickListener(this));
		indicator = (TextView) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerImageLoader(this));
		pager.addOnPageChangeListener(new PagerPageChangeListener(this));
		// The index counts in the reversed order: with 10 paths, index 0 shows the last entry of
		// "data".
		pager.setCurrentItem(extras.getInt("index"));
		// This call is made directly because the pager reports no page change when it stays on
		// item 0.
		showPage(pager.getCurrentItem());
	}

	void showPage(int position) {
		chooseBox.setChecked(selectedPaths.contains(paths.get(position)));
		// The counter is 1-based: position 2 of 5 paths reads "3/5".
		indicator.setText((position + 1) + "/" + paths.size());
	}

	/** A page per image, loaded from its file. */
	static class PagerImageLoader extends PagerAdapter {
		final ImagePagerActivity activity;

		PagerImageLoader(ImagePagerActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.paths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page is inflated unattached and added by hand, so the page itself can be
			// returned as the key that isViewFromObject compares by identity and destroyItem
			// removes.
			View page = activity.getLayoutInflater().inflate(R.layout.item_pager_image, container, false);
			ImageView image = (ImageView) page.findViewById(R.id.image);
			ProgressBar spinner = (ProgressBar) page.findViewById(R.id.loading);
			ImageLoader.getInstance().displayImage("file://" + activity.paths.get(position), image,
					new ImageLoadListener(this, spinner));
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
