/*
 * Sorts users by initial letter, then by nick, both compared as case-sensitive strings;
 * String.valueOf turns a null into the text "null", which sorts as that text instead of throwing.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.chat.domain.User;

import java.util.Comparator;

/**
 * Orders the contacts to pick by initial letter, then by name.
 */
class PickContactsComparator implements Comparator<User> {
	final GroupPickContactsActivity activity;

	PickContactsComparator(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(User a, User b) {
		int c = String.valueOf(a.getInitialLetter()).compareTo(String.valueOf(b.getInitialLetter()));
		return c != 0 ? c : String.valueOf(a.getNick()).compareTo(String.valueOf(b.getNick()));
	}
}
