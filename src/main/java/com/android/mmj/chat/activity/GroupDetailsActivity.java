/*
 * Shows a group's details from the local group cache and keeps a static reference to the open
 * screen. Adding members goes through GroupPickContactsActivity for a result. GroupAddMembersTask
 * then runs on a background thread while a progress dialog shows. GroupMembersAddedTask closes the
 * dialog and calls showGroup again to redraw the members.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

/**
 * A group's details ("groupId"): name, id, owner, introduction and members; opens the group's QR
 * code and adds members picked from the contacts.
 */
public class GroupDetailsActivity extends BaseActivity {
	/**
	 * Request code that marks the contact picker's result in onActivityResult.
	 */
	static final int REQUEST_ADD_MEMBERS = 1;
	/** Set while a details screen is open, so a disbanded group can close it. */
	public static GroupDetailsActivity instance;
	/**
	 * Group id from the "groupId" extra; it is used for lookups, the QR code screen and adding
	 * members.
	 */
	String groupId;
	/**
	 * Created only when members are being added; the result task dismisses it.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_details);
		groupId = getIntent().getStringExtra("groupId");
		instance = this;
		showGroup();
	}

	/**
	 * Reads the group from the local cache, not the server. It is called again after adding
	 * members, so it must only overwrite the text views.
	 */
	void showGroup() {
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		// An unknown group closes the screen instead of showing empty fields.
		if (group == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.name)).setText(group.getGroupName());
		((TextView) findViewById(R.id.tv_group_id)).setText(groupId);
		((TextView) findViewById(R.id.tv_admin)).setText(group.getOwner());
		((TextView) findViewById(R.id.tv_introduction)).setText(group.getDescription());
		((TextView) findViewById(R.id.tv_members)).setText(TextUtils.join(", ", group.getMembers()));
	}

	public void showQRCode(View v) {
		startActivity(new Intent(this, GroupQRCode.class).putExtra("groupId", groupId));
	}

	public void addMembers(View v) {
		// The picker gets the group id too and returns its choice under "newmembers".
		startActivityForResult(new Intent(this, GroupPickContactsActivity.class).putExtra("groupId", groupId), REQUEST_ADD_MEMBERS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result meant for another request, is ignored.
		if (requestCode != REQUEST_ADD_MEMBERS || resultCode != RESULT_OK)
			return;
		String[] members = data.getStringArrayExtra("newmembers");
		// An empty pick starts no dialog and no thread.
		if (members == null || members.length == 0)
			return;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.Is_adding_members));
		// Touching outside cannot close the dialog while the add is running.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The network call runs off the UI thread; its result comes back through runOnUiThread.
		new Thread(new GroupAddMembersTask(this, members)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if no newer details screen has replaced the static reference meanwhile.
		if (instance == this)
			instance = null;
	}
}
