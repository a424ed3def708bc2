/*
 * Main-thread handler that drives the third-party login flow by message code. Code 1 starts
 * QqChatAccountTask on a new thread. Code 3 saves the platform profile to preferences and starts
 * the chat login. Code 4 opens HomeTabActivity and closes this screen, and 5 shows an error. Code
 * 6 completes the contact list with fixed menu entries and stores it in memory and in the
 * database.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoginResultHandler extends Handler {
	final LoginMainActivity activity;

	LoginResultHandler(LoginMainActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Resource strings are resolved here, before the thread starts, and passed to
			// QqChatAccountTask as plain text.
			String registeredMsg = activity.getResources().getString(R.string.Registered_successfully);
			String networkErrorMsg = activity.getResources().getString(R.string.network_anomalies);
			String userExistsMsg = activity.getResources().getString(R.string.User_already_exists);
			String noPermissionMsg = activity.getResources().getString(R.string.registration_failed_without_permission);
			String registrationFailedMsg = activity.getResources().getString(R.string.Registration_failed);
			new Thread(new QqChatAccountTask(this, networkErrorMsg, userExistsMsg, noPermissionMsg, registrationFailedMsg)).start();
			break;
		case 2:
			// ThirdPartyUserInfoListener sends this when the profile status is not 200 or the
			// profile map is null.
			Toast.makeText(activity.getApplicationContext(), "获取用户资料失败", Toast.LENGTH_SHORT).show();
			break;
		case 3: 
			// Each value is committed on its own. All of them come from fields
			// ThirdPartyUserInfoListener filled, and only sex is guarded against null, falling
			// back to an empty string.
			activity.prefs.edit().putString("access_token", activity.accessToken).commit();
			// uid holds the md5 of the open id, the same value AccountCreatedTask sets as the user
			// name.
			activity.prefs.edit().putString("uid", AppUtils.md5(activity.openId)).commit();
			activity.prefs.edit().putString("openid", activity.openId).commit();
			activity.prefs.edit().putString("image_url", activity.platformImage).commit();
			activity.prefs.edit().putString("source", activity.platformName).commit();
			activity.prefs.edit().putString("nickname", activity.platformNick).commit();
			activity.prefs.edit().putString("sex", activity.platformSex != null ? activity.platformSex : "").commit();

			// The chat login starts only after every preference above has been committed.
			activity.loginEaseMob();
			break;
			
		case 4:
			activity.dismissProgress();
			activity.startActivity(new Intent(activity, HomeTabActivity.class));
			activity.finish();
			break;
			
		case 5:
			activity.dismissProgress();
			Toast.makeText(activity, "出错啦，请重新登录！", Toast.LENGTH_LONG).show();
			break;
			
		case 6:
			// Unchecked cast: the sender must put a Map<String, User> in obj, as
			// FriendListLoadTask does.
			Map<String, User> contacts = (Map<String, User>) msg.obj;

			User newFriends = new User();
			// The fixed usernames are used as map keys, so a real contact under one of these keys
			// is replaced by the menu entry.
			newFriends.setUsername("item_new_friends");
			String newFriendsNick = activity.getResources().getString(R.string.Application_and_notify);
			newFriends.setNick(newFriendsNick);

			contacts.put("item_new_friends", newFriends);

			User faceAddFriend = new User();
			faceAddFriend.setUsername("face_add_friend");
			faceAddFriend.setNick(activity.getResources().getString(R.string.face_add_friend));
			contacts.put("face_add_friend", faceAddFriend);

			User nearGroup = new User();
			nearGroup.setUsername("item_near_group");
			nearGroup.setNick(activity.getResources().getString(R.string.near_group));
			nearGroup.setAvatar("");
			contacts.put("item_near_group", nearGroup);

			// 添加"群聊"
			User groupUser = new User();
			String groupNick = activity.getResources().getString(R.string.group_chat);
			groupUser.setUsername("item_groups");
			groupUser.setNick(groupNick);
			groupUser.setAvatar("");
			contacts.put("item_groups", groupUser);

			// 存入内存
			LeSeeApplication.getInstance().setContactList(contacts);
			// 存入db
			ContactDao dao = new ContactDao(activity);
			// The same map instance stored in memory is copied into a list for the database write,
			// which runs on this main thread.
			List<User> users = new ArrayList<User>(contacts.values());
			dao.saveContacts(users);

			// the blacklist, the groups and the nick are calls to the chat server: off the UI thread
			new Thread(new BlacklistGroupSyncTask(activity)).start();
			break;

		default:
			break;
		}
	}
}
