/*
 * Adds nothing to ContactAdapter; it binds contact rows with the same letter headers, sidebar
 * sections and name search.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;

import com.android.mmj.chat.domain.User;

import java.util.List;

/**
 * The contact list's adapter: ContactAdapter under the name the contacts tab uses.
 */
public class UserArrayAdapter extends ContactAdapter {
	public UserArrayAdapter(Context context, int resource, List<User> objects) {
		super(context, resource, objects);
	}
}
