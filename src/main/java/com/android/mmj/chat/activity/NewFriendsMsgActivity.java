/*
 * Shows stored contact requests from ContactRequestStore in a list and clears the unread badge of
 * the "item_new_friends" entry in ChatHelper's contact list.
 */
package com.android.mmj.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.mmj.chat.adapter.NewFriendsMsgAdapter;
import com.android.mmj.chat.db.ContactRequestStore;
import com.android.mmj.chat.domain.ContactRequest;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;

import java.util.List;

/**
 * 申请与通知
 * 
 */
public class NewFriendsMsgActivity extends BaseActivity {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		listView = (ListView) findViewById(R.id.list);
		List<ContactRequest> requests = new ContactRequestStore(this).getRequests();
		NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1, requests);
		listView.setAdapter(adapter);

		// 清除新朋友的未读提醒
		ChatHelper.getInstance().getContactList().get("item_new_friends").setUnreadMsgCount(0);
	}

	@Override
	public void back(View v) {
		finish();
	}
}
