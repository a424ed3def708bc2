/*
 * Shows the chat robots in a pull-to-refresh list. onCreate fills robotList from the ChatHelper
 * map when one is kept; with none, it shows the loading view and loads at once. Each load runs
 * RobotsLoadTask on a new thread with a RobotsLoadCallback, whose posted tasks either replace
 * robotList or just stop the indicators. Because robotList is the adapter's backing list, those
 * tasks change it in place and then notify the adapter.
 */
package com.android.mmj.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mmj.chat.domain.RobotUser;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chat robots: those kept since the last load, else loaded from the server; pulling down loads
 * them again.
 */
public class RobotsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	View loadingView;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Changed in place by RobotsShowTask, so the adapter built over it sees the new rows.
	 */
	List<RobotUser> robotList = new ArrayList<RobotUser>();
	RobotAdapter adapter;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_robots);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		loadingView = findViewById(R.id.progress_bar);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setOnRefreshListener(this);
		ListView listView = (ListView) findViewById(R.id.list);
		Map<String, RobotUser> robots = ChatHelper.getInstance().getRobotList();
		if (robots != null)
			robotList.addAll(robots.values());
		adapter = new RobotAdapter(this, robotList);
		listView.setAdapter(adapter);
		listView.setOnTouchListener(new HideKeyboardOnTouchListener(this));
		// A null map means nothing was kept, so a first load starts with the loading view shown;
		// an empty map just shows an empty list, with no load.
		if (robots == null) {
			loadingView.setVisibility(View.VISIBLE);
			onRefresh();
		}
	}

	@Override
	public void onRefresh() {
		// Called both by the pull gesture and directly from onCreate, so both paths end in the
		// same callback tasks.
		new Thread(new RobotsLoadTask(this, new RobotsLoadCallback(this))).start();
	}

	static class RobotAdapter extends ArrayAdapter<RobotUser> {
		RobotAdapter(Context context, List<RobotUser> robots) {
			super(context, R.layout.row_robots, robots);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_robots, parent, false);
			RobotUser robot = getItem(position);
			((TextView) view.findViewById(R.id.name)).setText(robot.getNick() != null ? robot.getNick() : robot.getUsername());
			return view;
		}
	}
}
