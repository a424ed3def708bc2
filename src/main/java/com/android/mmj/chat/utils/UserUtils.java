/*
 * Resolves a username to a User by checking, in order, ChatHelper's contact map, its robot map
 * when there is one, and ChatUserStore. It never returns null.
 */
package com.android.mmj.chat.utils;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;

/**
 * Finds a chat user's details: a contact, a robot, a user fetched before, or else just the name.
 */
public class UserUtils {

	public static User getUserInfo(String username) {
		User user = ChatHelper.getInstance().getContactList().get(username);
		if (user == null && ChatHelper.getInstance().getRobotList() != null)
			user = ChatHelper.getInstance().getRobotList().get(username);
		if (user == null)
			user = ChatUserStore.getUser(username);
		// The fallback is a fresh User whose nick is the username itself, so callers always have a
		// name to show; it is not put into any of the maps above.
		if (user == null) {
			user = new User();
			user.setUsername(username);
			user.setNick(username);
		}
		return user;
	}
}
