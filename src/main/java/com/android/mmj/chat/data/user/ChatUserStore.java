/*
 * Holds chat users fetched by name in a process-wide map, and turns a fetched contact map into the
 * app's contact list. saveUsers gives each contact its sidebar letter and adds the fixed entries
 * that ContactGroupAdapter shows. It then hands the map to ChatHelper, which tells the
 * contact-info listeners, and writes every entry, fixed ones included, through ContactDao.
 */
package com.android.mmj.chat.data.user;

import android.app.Activity;
import android.os.Message;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.sports.R;
import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Chat users' details as fetched from the account service, by chat user name, and the step that
 * makes a fetched set the contact list.
 */
public class ChatUserStore {
	/**
	 * A ConcurrentHashMap, so puts and gets from several threads need no locking; it rejects null
	 * keys and values.
	 */
	static final Map<String, User> users = new ConcurrentHashMap<String, User>();

	public static void saveUser(String username, User user) {
		users.put(username, user);
	}

	public static User getUser(String username) {
		return users.get(username);
	}

	/**
	 * msg.obj holds the contacts (Map of chat user name to User). Each gets its initial letter; the
	 * list's own entries (new friends, face-to-face, nearby groups, groups, robots) are added; the whole
	 * becomes the contact list and is saved.
	 */
	@SuppressWarnings("unchecked")
	public static void saveUsers(Activity activity, Message msg) {
		Map<String, User> contacts = (Map<String, User>) msg.obj;
		for (User user : contacts.values()) {
			String name = user.getNick() != null && user.getNick().length() > 0 ? user.getNick() : user.getUsername();
			// Only the first character of the shown name is converted, and the first letter of its
			// pinyin target, upper-cased, becomes the initial.
			List<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
			String initial = tokens.get(0).target.length() > 0 ? tokens.get(0).target.substring(0, 1).toUpperCase() : "#";
			// Anything outside A-Z, such as an empty target or a target starting with "7", becomes
			// "#", which ContactAdapter maps to the last section.
			user.setInitialLetter(initial.charAt(0) >= 'A' && initial.charAt(0) <= 'Z' ? initial : "#");
		}
		// The fixed entries get an empty initial so that ContactAdapter shows no header for them.
		addEntry(contacts, "item_new_friends", activity.getString(R.string.Application_and_notify));
		addEntry(contacts, "face_add_friend", activity.getString(R.string.face_add_friend));
		addEntry(contacts, "item_near_group", activity.getString(R.string.near_group));
		addEntry(contacts, "item_groups", activity.getString(R.string.group_chat));
		addEntry(contacts, "item_robots", activity.getString(R.string.robots));
		ChatHelper.getInstance().setContactList(contacts);
		new ContactDao(activity).saveContacts(new ArrayList<User>(contacts.values()));
	}

	private static void addEntry(Map<String, User> contacts, String key, String nick) {
		User entry = new User();
		entry.setUsername(key);
		entry.setNick(nick);
		entry.setInitialLetter("");
		contacts.put(key, entry);
	}
}
