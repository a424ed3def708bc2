/*
 * Pages through public groups into a list with a loading footer, and opens the simple detail
 * screen for a tapped group. Loading runs on a thread in LoadPublicGroupsTask, and
 * PublicGroupsScrollListener reacts to scrolling; both receive this activity and so can reach its
 * package-visible state fields. Items are passed to GroupSimpleDetailActivity as the "groupinfo"
 * extra.
 */
package com.android.mmj.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.easemob.chat.EMGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示公共群信息，共查找使用
 * 
 */
public class PublicGroupsActivity extends BaseActivity {

	ProgressBar progressBar;
	ListView listView;
	/**
	 * The state fields below have package visibility so the load task and scroll listener handed
	 * this activity can reach them.
	 */
	boolean isLoading;
	boolean isFirstPage = true;
	boolean hasMoreData = true;
	List<EMGroupInfo> groups;
	final int pageSize = 20;
	String cursor;
	GroupInfoAdapter adapter;

	LinearLayout footerLayout;
	ProgressBar footerProgress;
	TextView footerText;
	Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_groups);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		listView = (ListView) findViewById(R.id.list);
		groups = new ArrayList<EMGroupInfo>();
		searchButton = (Button) findViewById(R.id.btn_search);

		View footView = getLayoutInflater().inflate(R.layout.listview_footer_view, null);

		footerLayout = (LinearLayout) footView.findViewById(R.id.loading_layout);
		footerProgress = (ProgressBar) footView.findViewById(R.id.loading_bar);
		footerText = (TextView) footView.findViewById(R.id.loading_text);

		// Added as not selectable; its row still sits after the last group in list positions.
		listView.addFooterView(footView, null, false);

		// The footer starts hidden; the first load shows the main progress bar instead.
		footerLayout.setVisibility(View.GONE);

		loadGroups();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With 20 groups the rows are 0 to 19 and the footer is position 20, so a tap on
				// it is ignored.
				if (position == groups.size())
					return;
				startActivity(new Intent(PublicGroupsActivity.this, GroupSimpleDetailActivity.class).putExtra("groupinfo", groups.get(position)));
			}

		});

		listView.setOnScrollListener(new PublicGroupsScrollListener(this));
	}

	public void search(View v) {
		startActivity(new Intent(this, PublicGroupsSeachActivity.class));
	}

	/**
	 * 异步获取公开群实体类
	 */
	final void loadGroups() {
		new Thread(new LoadPublicGroupsTask(this)).start();

	}

	class GroupInfoAdapter extends ArrayAdapter<EMGroupInfo> {

		private LayoutInflater inflater;

		public GroupInfoAdapter(Context context, int res, List<EMGroupInfo> objects) {
			super(context, res, objects);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled rows are reused; only the name text is reset for each position.
				convertView = inflater.inflate(R.layout.row_group, null);
			}
			((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getGroupName());
			return convertView;
		}
	}

	@Override
	public void back(View v) {
		finish();
	}

}
