/*
 * Collects a name, introduction, public or private choice, invite option and map address for a new
 * group, then creates it. onCreate refreshes the stored group counts through
 * GroupsActivity.saveGroupCounts, so the create button can enforce an owner limit of three. A
 * valid name (2 to 12 characters) starts CreateGroupTask on its own thread behind a progress
 * dialog. An invalid name opens AlertDialogActivity instead. Choosing the address starts
 * BaiduMapActivity for a result, and onActivityResult puts the returned address into the address
 * field.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.easemob.chat.EMMessage;

/**
 * 新建群组
 * 
 */
public class HXCreateGroupActivity extends BaseActivity implements OnClickListener {
	/**
	 * Request code for the map picker; onActivityResult uses it to tell the map result apart from
	 * request code 0, which creates the group.
	 */
	private static final int LOCATION_REQUEST_CODE = 4;
	EditText nameEdit;
	EditText introEdit;
	ToggleButton publicToggle;
	ToggleButton inviteToggle;
	TextView addressView;
	LinearLayout inviteLayout;
	ProgressDialog progressDialog;
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_new_group);
		GroupsActivity.saveGroupCounts(this);
		titleBar = new ActionBarHelper(this, new ActionBarHelper.OnIconClickListener() {
			@Override
			public void onCompleteIconClick(View v) {
				skipToMainActivity();
			}
		}, null);
		titleBar.setLeftIconResource(R.drawable.left);
		titleBar.setTitleResource(R.string.The_new_group_chat);

		nameEdit = (EditText) findViewById(R.id.edit_group_name);
		introEdit = (EditText) findViewById(R.id.edit_group_introduction);
		publicToggle = (ToggleButton) findViewById(R.id.cb_public);
		addressView = (TextView) findViewById(R.id.edit_group_address);

		Button createButton = (Button) findViewById(R.id.btn_create);
		createButton.setOnClickListener(this);
		addressView.setOnClickListener(this);
		inviteToggle = (ToggleButton) findViewById(R.id.cb_member_inviter);
		inviteLayout = (LinearLayout) findViewById(R.id.ll_open_invite);

		// 设置类型 公开，私有
		if (publicToggle.isChecked()) {
			inviteLayout.setVisibility(View.GONE);
		}

		publicToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 选中公有，不能邀请
				if (isChecked) {
					inviteLayout.setVisibility(View.GONE);
				} else {
					inviteLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 校验群名称长度后创建群组
	 */
	private void validateAndCreate() {
		String emptyNameText = getResources().getString(R.string.Group_name_cannot_be_empty);
		String name = nameEdit.getText().toString();
		// Bounds are inclusive: "A" (1 character) opens the alert, "Runners" (7) creates, and 13
		// characters open the alert again.
		if (!TextUtils.isEmpty(name) && name.length() >= 2 && name.length() <= 12) {
			createGroup();
		} else {
			Intent intent = new Intent(this, AlertDialogActivity.class);
			intent.putExtra("msg", emptyNameText);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final String creatingText = getResources().getString(R.string.Is_to_create_a_group_chat);
		final String failText = getResources().getString(R.string.Failed_to_create_groups);

		// A result code of -2 is ignored, as is any result other than RESULT_OK.
		if (resultCode != -2) {
			if (resultCode == RESULT_OK) {
				if (requestCode == 0) {
					createGroup();
				} else if (requestCode == LOCATION_REQUEST_CODE) {
					double latitude = data.getDoubleExtra("latitude", 0);
					double longitude = data.getDoubleExtra("longitude", 0);
					String address = data.getStringExtra("address");
					// An empty or absent address counts as a failed lookup and only shows a toast;
					// the field keeps its old text.
					if (address != null && !address.equals("")) {
						showLocation(latitude, longitude, "", address);
					} else {
						Toast.makeText(this, getResources().getString(R.string.unable_to_get_loaction), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	private void createGroup() {

		final String creatingText = getResources().getString(R.string.Is_to_create_a_group_chat);
		final String failText = getResources().getString(R.string.Failed_to_create_groups);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(creatingText);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// The dialog is kept in progressDialog; the task gets only the activity and the failure
		// text.
		new Thread(new CreateGroupTask(this, failText)).start();
	}

	private void showLocation(double latitude, double longitude, String imagePath, String address) {
		EMMessage locationMsg = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
		// Only the address text is shown; the coordinates are not kept on this screen.
		addressView.setText(address);
	}

	@Override
	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.edit_group_address) {
			startActivityForResult(new Intent(this, BaiduMapActivity.class), LOCATION_REQUEST_CODE);
		} else if (v.getId() == R.id.btn_create) {
			SharedPreferences sharedPreferences = getSharedPreferences("com.android.mmj.share", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
			// Reads the count written by saveGroupCounts in onCreate, defaulting to 0 when nothing
			// was stored.
			int ownedGroups = sharedPreferences.getInt("owner_group", 0);
			// With 3 or more owned groups, creation is refused before the name is checked; with 2
			// it proceeds.
			if (ownedGroups >= 3) {
				Toast.makeText(HXCreateGroupActivity.this, getString(R.string.owner_group_up_limit), Toast.LENGTH_LONG).show();
			} else {
				validateAndCreate();
			}
		}
	}
}
