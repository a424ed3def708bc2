/*
 * Searches for a group by the text entered and keeps the result in the static searchedGroup for
 * GroupSimpleDetailActivity. The search runs as SearchGroupTask on its own thread behind a
 * non-cancelable progress dialog. Opening the details starts GroupSimpleDetailActivity with no
 * extra, so that screen reads searchedGroup.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.easemob.chat.EMGroup;

/**
 * 公共群信息查找
 */
public class PublicGroupsSeachActivity extends BaseActivity {
	public static EMGroup searchedGroup;
	RelativeLayout resultLayout;
	EditText searchEdit;
	TextView nameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_groups_search);
		resultLayout = (RelativeLayout) findViewById(R.id.rl_searched_group);
		searchEdit = (EditText) findViewById(R.id.et_search_id);
		nameView = (TextView) findViewById(R.id.name);
		// Cleared on each open so the details screen cannot show a result from an earlier search.
		searchedGroup = null;
	}

	/**
	 * 根据输入内容查找群组
	 * 
	 * @param v
	 */
	public void searchGroup(View v) {

		// Empty input starts no search and shows no message.
		if (!TextUtils.isEmpty(searchEdit.getText())) {

			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage(getResources().getString(R.string.searching));
			dialog.setCancelable(false);
			dialog.show();
			new Thread(new SearchGroupTask(this, dialog)).start();
		}

	}

	public void enterToDetails(View v) {
		// No "groupinfo" extra is passed, which is what sends the detail screen to searchedGroup.
		startActivity(new Intent(this, GroupSimpleDetailActivity.class));
	}

}
