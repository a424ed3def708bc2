/*
 * Shows the fixed entries that ChatUserStore adds to the contact map, in the order of KEYS, using
 * ContactAdapter's rows; load skips any key the map lacks.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;

import com.android.mmj.chat.domain.User;

import java.util.ArrayList;
import java.util.Map;

/**
 * The fixed rows above the contacts (new friends, face-to-face add, groups, nearby groups, robots),
 * taken from the contact map under their special keys.
 */
public class ContactGroupAdapter extends ContactAdapter {
	static final String[] KEYS = {"item_new_friends", "face_add_friend", "item_groups", "item_near_group", "item_robots"};

	public ContactGroupAdapter(Context context, int resource) {
		super(context, resource, new ArrayList<User>());
	}

	public void load(Map<String, User> contacts) {
		// Notifying is held off so that clear and each add don't refresh the list; the single
		// notifyDataSetChanged at the end refreshes once and turns notifying back on.
		setNotifyOnChange(false);
		clear();
		for (String key : KEYS)
			if (contacts.containsKey(key))
				add(contacts.get(key));
		notifyDataSetChanged();
	}
}
