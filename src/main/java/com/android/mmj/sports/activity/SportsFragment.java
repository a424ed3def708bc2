/*
 * Sports tab fragment that shows four activity summaries (yesterday, today, weekday, all) in a
 * SportView the user swipes through. SportsLoadTask fetches totals and rewrites the local
 * SportDataDao store. SportsLoadSuccessRunnable then calls bindSportView, which rebuilds the
 * summaries from the store, and ends the pull-to-refresh. onCreateView must run first because it
 * sets prefs, context and dataStore; onActivityCreated then wires the views, shows stored data at
 * once and starts a load.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.mmj.sports.R;
import com.android.mmj.sports.model.SportSample;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.sports.listener.SwipeTouchListener;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.PullToRefreshLayout;
import com.android.mmj.views.SportView;

import java.util.ArrayList;
import java.util.List;

public class SportsFragment extends Fragment  {
	/**
	 * Kept across view recreation so the inflated layout is reused; onCreateView detaches it from
	 * any old parent before returning it.
	 */
	private View 								rootView;
	PullToRefreshLayout							refreshLayout;
	ActionBarHelper 							titleBar;
	private SportView 							sportView;
	private Context 							context;
	/**
	 * Rebuilt in type order 1 to 4, so with all four present, index 1 holds today.
	 */
	private List<SportSample> 					summaryItems = new ArrayList<SportSample>();
	SharedPreferences prefs;
	SportDataDao dataStore;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("HealthFragment  onCreateView");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frament_issue, null);
		}
		titleBar = new ActionBarHelper(rootView, null, null);
		titleBar.setTitleResource(R.string.sports);
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		context = AppUtils.wrapThemeContext(this.getActivity());
		prefs = getActivity().getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		// The store is scoped to the uid from prefs, which is 0 when missing.
		dataStore = new  SportDataDao(prefs.getInt("uid", 0), context);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("healthy:onresume");
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// Binding before loading shows whatever the store already holds while the network request
		// runs.
		bindSportView();
		loadSportData();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void initViews() {
		sportView = (SportView)rootView.findViewById(R.id.sport);
		sportView.setLongClickable(true);
		// Swipes on the SportView move between the summaries.
		sportView.setOnTouchListener(new SportTouchListener(getActivity()));
		
		refreshLayout = ((PullToRefreshLayout) rootView.findViewById(R.id.refresh_view));
		refreshLayout.setOnRefreshListener(new SportsRefreshListener(this));
	}
	
	/**
	 * Called once on start and again by SportsRefreshListener on each pull-down; every call starts
	 * a new thread.
	 */
	public void loadSportData() {
		try {
			 new Thread(new SportsLoadTask(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fillSummaries() {
		summaryItems.clear();
		// Types 1 to 4 are read in order; a missing row becomes all zeros, so every type gets an
		// entry.
		for (int i = 1; i <= 4; i++) {
			Object[] item = dataStore.getSportData(i);
			if(item != null){
				// Columns 2 to 5 of the stored row are distance, calories, steps and minutes, in
				// the order addSummaryItem takes them.
				addSummaryItem(i,Float.valueOf(item[2].toString()), Integer.valueOf(item[3].toString()), Integer.valueOf(item[4].toString()), Integer.valueOf(item[5].toString()));
			}else{
				addSummaryItem(i,0, 0, 0, 0);
			}
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	final void bindSportView() {
		fillSummaries();
		sportView.setList(summaryItems);
		// Type 1 (yesterday) is added first, so index 1 is today. The view opens there with 2 as
		// the next entry, and its numbers are copied from that entry.
		sportView.setCurrentIndex(1);
		sportView.setNext(2);
		sportView.setSteps(summaryItems.get(1).getSteps());
		sportView.setCalories(summaryItems.get(1).getCalories());
		sportView.setDistance(summaryItems.get(1).getDistance());
		sportView.setMinutes(summaryItems.get(1).getMinutes());
		sportView.invalidate();
	}
	

	/**
	 * A left swipe moves to the next summary and a right swipe to the previous one; the base
	 * class's result is still returned.
	 */
	private class SportTouchListener extends SwipeTouchListener {

		public SportTouchListener(Context ctx) {
			super(ctx);
		}

		@Override
		public boolean onSwipeLeft() {
			sportView.moveNext();
			return super.onSwipeLeft();
		}

		@Override
		public boolean onSwipeRight() {
			sportView.movePrevious();
			return super.onSwipeRight();
		}
	}
	
	/**
	 * Maps type to label and color: 1 yesterday, 2 today, 3 weekday, 4 all. Any other index adds
	 * nothing.
	 */
	private void addSummaryItem(int index, float distance, int calories, int steps, int minute) {
		switch (index) {
		case 1:
			summaryItems.add(new SportSample(Color.argb(255, 255, 153, 102),context.getString(R.string.yesterday), distance, calories, steps, minute));
			break;
		case 2:
			summaryItems.add(new SportSample(Color.argb(255, 55, 225, 168),context.getString(R.string.today), distance, calories, steps, minute));
			break;
		case 3:
			summaryItems.add(new SportSample(Color.argb(255, 102, 204, 255),context.getString(R.string.weekday), distance, calories, steps, minute));
			break;
		case 4:
			summaryItems.add(new SportSample(Color.argb(255, 255, 51, 102),context.getString(R.string.all), distance, calories, steps, minute));
			break;
		default:
			break;
		}
	}
		

}
