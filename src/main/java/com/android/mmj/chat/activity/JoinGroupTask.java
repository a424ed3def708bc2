/*
 * Runs on a worker thread and reports back through a JoinGroupDoneTask posted to the activity.
 * Both package constructors feed one private one. The contacts-tab form leaves detail, reason and
 * sentText null, and a null reason is what picks joinGroup over applyJoinToGroup. The text shown
 * afterwards depends on whether the group is now known locally.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Joins a group off the UI thread: a scanned group is joined at once; from the group's details the
 * request goes with its reason, joining at once where the group is open, else waiting for the owner.
 */
class JoinGroupTask implements Runnable {
	final Activity activity;
	final GroupSimpleDetailActivity detail;
	final String groupId;
	final ProgressDialog progressDialog;
	private final String reason, sentText, joinedText, failText;

	JoinGroupTask(ContactListFragment fragment, String groupId, ProgressDialog progressDialog, String joinedText, String failText) {
		this(fragment.getActivity(), null, groupId, progressDialog, null, null, joinedText, failText);
	}

	JoinGroupTask(GroupSimpleDetailActivity detail, String reason, ProgressDialog progressDialog, String sentText, String joinedText, String failText) {
		// The details screen is both the activity and the detail, and its own groupId is the one
		// joined.
		this(detail, detail, detail.groupId, progressDialog, reason, sentText, joinedText, failText);
	}

	private JoinGroupTask(Activity activity, GroupSimpleDetailActivity detail, String groupId, ProgressDialog progressDialog, String reason, String sentText, String joinedText, String failText) {
		this.activity = activity;
		this.detail = detail;
		this.groupId = groupId;
		this.progressDialog = progressDialog;
		this.reason = reason;
		this.sentText = sentText;
		this.joinedText = joinedText;
		this.failText = failText;
	}

	@Override
	public void run() {
		try {
			if (reason == null)
				EMGroupManager.getInstance().joinGroup(groupId);
			else
				EMGroupManager.getInstance().applyJoinToGroup(groupId, reason);
			// Checks the local group list after the call: a group found there means the join took
			// effect and joinedText is shown, while no group means the request is waiting on the
			// owner and sentText is shown.
			boolean joined = EMGroupManager.getInstance().getGroup(groupId) != null;
			activity.runOnUiThread(new JoinGroupDoneTask(this, joined ? joinedText : sentText, true));
		} catch (EaseMobException e) {
			// The SDK's message is appended directly to failText, so any separator must already be
			// at the end of failText.
			activity.runOnUiThread(new JoinGroupDoneTask(this, failText + e.getMessage(), false));
		}
	}
}
