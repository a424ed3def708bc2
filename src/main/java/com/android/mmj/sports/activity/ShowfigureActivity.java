/*
 * Builds the feed screen in onCreate: tabs, a two-page banner pager whose selection keeps the tab
 * underline in step, and a post list backed by one shared item list. A worker thread started last
 * does the loading; the list shows posts only after its adapter is invalidated, and
 * dismissProgress ends the loading dialog. Page switches are posted as messages to pageHandler
 * rather than set on the pager directly.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.adapter.ShowListAdapter;
import com.android.mmj.sports.adapter.ShowPagerAdapter;
import com.android.mmj.sports.model.ShowPost;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The show-figure feed: two banner pages switched by tabs, and the list of posts with their
 * authors, loaded from the cloud and the account service.
 */
public class ShowfigureActivity extends Activity {
	static final int[] BANNERS = { R.drawable.showfingure, R.drawable.default_image };

	Context context;
	ViewPager viewPager;
	View tabLine;
	Handler pageHandler;
	Handler refreshHandler;
	ShowListAdapter listAdapter;
	/**
	 * The adapter holds this same list and copies it on each invalidate; the synchronized wrapper
	 * guards that copy against writes from other threads.
	 */
	List<ShowPost> items = Collections.synchronizedList(new ArrayList<ShowPost>());
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showfigure);
		// The themed context is the one the list adapter inflates its rows with; the activity
		// itself still inflates the pager pages.
		context = AppUtils.wrapThemeContext(this);
		ActionBarHelper actionBar = new ActionBarHelper(this, new ShowfigureCloseListener(this), null);
		actionBar.setTitleResource(R.string.show_figure);
		actionBar.setLeftIconResource(R.drawable.left);
		pageHandler = new PageSwitchHandler(this);
		refreshHandler = new UserListHandler(this);

		// The tabs are found through the parent of the left tab, so every child of that parent
		// counts as a tab, in layout order.
		ViewGroup tabs = (ViewGroup) findViewById(R.id.text_left).getParent();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The child index, counted from 0, is stored as the tag so a click handler can read
			// which tab was tapped.
			tabs.getChildAt(i).setTag(i);
			tabs.getChildAt(i).setOnClickListener(new TabClickListener(this));
		}
		tabLine = findViewById(R.id.line);
		List<View> pages = new ArrayList<View>();
		for (int drawable : BANNERS) {
			ImageView page = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_viewpager, null);
			page.setImageResource(drawable);
			pages.add(page);
		}
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setAdapter(new ShowPagerAdapter(pages, new BannerClickListener(this)));
		viewPager.addOnPageChangeListener(new ShowPageChangeListener(this));

		ListView list = (ListView) findViewById(R.id.listView);
		listAdapter = new ShowListAdapter(context, items, new EmptyResultListener(this));
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(new UserItemClickListener(this));

		// Created before the load thread starts, so progressDialog is already set by the time the
		// task can call dismissProgress.
		progressDialog = AppUtils.createLoadingDialog(this, true, getString(R.string.loading), null);
		new Thread(new ShowfigureLoadTask(this)).start();
	}

	/** Safe from any thread. */
	void dismissProgress() {
		progressDialog.dismiss();
	}

	void setCurrentPage(int page) {
		// The page number travels as the message's what code; the handler, not this method, moves
		// the pager.
		pageHandler.sendEmptyMessage(page);
	}

	/** The underline spans one tab; it moves under the tab of the page. */
	void setTabLineByPage(int page) {
		// The offset is the page times the line's own width: with a 360px line, page 1 moves it
		// 360px right and page 0 moves it back to 0.
		tabLine.setTranslationX(page * tabLine.getWidth());
	}
}
