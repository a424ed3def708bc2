/*
 * Lists the groups the current user belongs to, as held locally by EMGroupManager, and keeps two
 * shared-preference stores in step with that list. onCreate colours the first eight groups, writes
 * the total and owned group counts, builds the adapter, and shows a progress bar until ChatHelper
 * reports a connection change. The list is rebuilt with a new GroupAdapter in onCreate, onResume
 * and on swipe refresh. The static instance is set in onCreate and cleared in onDestroy, where the
 * connection listener is also removed.
 */
package com.android.mmj.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Toast;

import com.android.mmj.chat.adapter.GroupAdapter;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.HttpHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.List;

/**
 * MMC 本地群组列表界面
 * 
 */
public class GroupsActivity extends BaseActivity {

	/**
	 * Set in onCreate and nulled in onDestroy, so it is null whenever no list screen is alive.
	 */
	public static GroupsActivity instance;
	private ListView listView;
	protected List<EMGroup> groups;
	GroupAdapter adapter;
	private ConnectionListener connectionListener;
	InputMethodManager inputManager;
	View progressView;
	ActionBarHelper titleBar;
	SwipeRefreshLayout refreshLayout;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_groups);
		titleBar = new ActionBarHelper(this, new ActionBarHelper.OnIconClickListener() {
			@Override
			public void onCompleteIconClick(View v) {
				skipToMainActivity();
			}
		}, null);
		titleBar.setTitleResource(R.string.group_chat);
		titleBar.setLeftIconResource(R.drawable.left);
		instance = this;
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		groups = EMGroupManager.getInstance().getAllGroups();
		// Must run before the adapter is built so colours exist for the first rows.
		saveColorMapping(groups);

		listView = (ListView) findViewById(R.id.list);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				Toast.makeText(GroupsActivity.this, "down to refresh", Toast.LENGTH_SHORT).show();
				refreshGroups();
				// Refreshing is stopped at once because refreshGroups only rereads the local group
				// list and returns synchronously.
				refreshLayout.setRefreshing(false);
			}
		});

		// 显示群聊列表
		adapter = new GroupAdapter(this, 1, groups);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupItemClickListener(this));

		listView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Returning false lets the list still scroll and handle item clicks after the
				// keyboard is hidden.
				return false;
			}
		});
		progressView = findViewById(R.id.progress_bar);
		// 注册连接监听
		connectionListener = new ConnectionListener();
		// Registered here and removed in onDestroy so ChatHelper does not keep calling into a
		// destroyed activity.
		ChatHelper.getInstance().addConnectionListener(connectionListener);
		if (!ChatHelper.getInstance().isConnected()) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
		}
		// Runs after the adapter exists, so the check inside refreshGroups passes and the list is
		// rebuilt.
		refreshGroups();
	}

	/**
	 * 清空后为前8个群组保存颜色
	 * 
	 * @param groupList
	 */
	private void saveColorMapping(List<EMGroup> groupList) {
		SharedPreferences sp = getSharedPreferences("com.android.mmj.color", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
		// Old mappings are cleared first, so a group that left the first eight positions loses its
		// colour.
		sp.edit().clear().commit();
		for (int i = 0; i < groupList.size(); i++) {
			// Only indexes 0 to 7 get a palette entry; with 10 groups, the last two are not
			// stored. Groups with the same name share one key, and the later index wins.
			if (i < 8)
				sp.edit().putString(groupList.get(i).getGroupName(), HttpHelper.colorPalette[i]).commit();
		}
		saveGroupCounts(this);
	}

	/**
	 * Keeps how many groups the user is in ("all_group") and owns ("owner_group"), the counts that
	 * the join and create limits read.
	 */
	static void saveGroupCounts(Context context) {
		List<EMGroup> all = EMGroupManager.getInstance().getAllGroups();
		int owned = 0;
		// Ownership is an exact string match of owner against the current user; with 5 groups of
		// which 2 are owned, this writes all_group 5 and owner_group 2.
		for (EMGroup group : all)
			if (group.getOwner().equals(EMChatManager.getInstance().getCurrentUser()))
				owned++;
		context.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).edit().putInt("all_group", all.size()).putInt("owner_group", owned).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds rather than reuses the adapter so groups joined or left on other screens appear
		// on return.
		groups = EMGroupManager.getInstance().getAllGroups();
		adapter = new GroupAdapter(this, 1, groups);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		if (connectionListener != null) {
			ChatHelper.getInstance().removeConnectionListener(connectionListener);
			connectionListener = null;
		}
		super.onDestroy();
		instance = null;
	}

	/**
	 * 连接状态监听
	 */
	class ConnectionListener implements ChatHelper.ConnectionStateListener {
		@Override
		public void onConnectionChanged(boolean isConnected) {
			// 连接变化，隐藏进度条
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Hides the bar on any change, connected or not; runOnUiThread keeps the view
					// change on the UI thread whatever thread the listener is called on.
					progressView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 刷新界面群列表
	 */
	public void refreshGroups() {
		// Does nothing before onCreate has built the list and adapter.
		if (listView != null && adapter != null) {
			groups = EMGroupManager.getInstance().getAllGroups();
			adapter = new GroupAdapter(this, 1, groups);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void back(View v) {
		finish();
	}
}
