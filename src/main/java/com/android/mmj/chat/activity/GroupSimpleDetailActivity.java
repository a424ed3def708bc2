/*
 * Shows one group's name, letter avatar, owner and description, and lets the user ask to join it.
 * onCreate takes the group from the "groupinfo" intent extra or, failing that, from
 * PublicGroupsSeachActivity.searchedGroup, and binds what it already has. In the extra case only
 * name and id are known, so GroupInfoLoadTask is started on a new thread to fetch the full group.
 * bindGroupInfo needs group to be set before it runs. Joining runs JoinGroupTask on its own thread
 * behind a progress dialog. Leaving by key or button always returns to PublicGroupsActivity.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.BorderImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupInfo;

/**
 * 群简单信息
 * 
 */
public class GroupSimpleDetailActivity extends BaseActivity {

	private TextView nameView;
	Button addButton;
	String groupId;
	/**
	 * Stays null on the "groupinfo" path until the full group is loaded; bindGroupInfo reads it
	 * without a null check.
	 */
	EMGroup group;
	private TextView adminView;
	private TextView introView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_simle_details);
		nameView = (TextView) findViewById(R.id.name);
		adminView = (TextView) findViewById(R.id.tv_admin);
		addButton = (Button) findViewById(R.id.btn_add_to_group);
		introView = (TextView) findViewById(R.id.tv_introduction);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		avatar = (BorderImageView) findViewById(R.id.avatar);

		EMGroupInfo groupInfo = (EMGroupInfo) getIntent().getSerializableExtra("groupinfo");
		String groupName = "";
		if (groupInfo != null) {
			groupName = groupInfo.getGroupName();
			groupId = groupInfo.getGroupId();
		} else {
			group = PublicGroupsSeachActivity.searchedGroup;
			// With neither an extra nor a searched group, the screen keeps its bare layout: no
			// name, no avatar and no loading task.
			if (group == null)
				return;
			groupName = group.getGroupName();
			groupId = group.getGroupId();
		}
		nameView.setText(groupName);
		// The avatar is drawn from the group name, so an empty name still reaches createLetterIcon
		// on the "groupinfo" path.
		Bitmap bitmap = AppUtils.createLetterIcon(groupName);
		avatar.setImageBitmap(bitmap);

		// Only the search path fills group, so owner, description and the join button are bound
		// now. The "groupinfo" path binds them once the group is fetched.
		if (group != null) {
			bindGroupInfo();
		}
		if (group == null)
			new Thread(new GroupInfoLoadTask(this)).start();
	}

	/**
	 * 点击加入群组
	 * 
	 * @param v
	 */

	public void addToGroup(View v) {
		sendJoinRequest();
	}

	private void sendJoinRequest() {

		String sendingText = getResources().getString(R.string.Is_sending_a_request);
		final String reason = getResources().getString(R.string.Request_to_join);
		final String sentText = getResources().getString(R.string.send_the_request_is);
		final String joinedText = getResources().getString(R.string.Join_the_group_chat);
		final String failText = getResources().getString(R.string.Failed_to_join_the_group_chat);
		// The dialog is shown before the thread starts and is handed to JoinGroupTask along with
		// the prompt and result texts.
		ProgressDialog pd = new ProgressDialog(GroupSimpleDetailActivity.this);
		pd.setMessage(sendingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();

		new Thread(new JoinGroupTask(this, reason, pd, sentText, joinedText, failText)).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes explicitly to the public group list instead of the previous screen, matching
		// back(View).
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, PublicGroupsActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private ProgressBar loadingBar;
	BorderImageView avatar;

	void bindGroupInfo() {
		// Hides the spinner once real data is present; the join button is enabled only when the
		// current user is not among the members, otherwise it keeps its layout state.
		loadingBar.setVisibility(View.INVISIBLE);
		// 如果用户不是群组成员
		if (!group.getMembers().contains(EMChatManager.getInstance().getCurrentUser())) {
			addButton.setEnabled(true);
		}
		nameView.setText(group.getGroupName());
		adminView.setText(group.getOwner());
		introView.setText(group.getDescription());

	}

	@Override
	public void back(View v) {
		startActivity(new Intent(this, PublicGroupsActivity.class));
		finish();
	}

}
