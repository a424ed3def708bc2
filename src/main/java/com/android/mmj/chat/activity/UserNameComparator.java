/*
 * Raw Comparator that orders User objects by nickname with String.compareTo, which compares UTF-16
 * code units and is case-sensitive; for example "Zoe" sorts before "adam".
 */
package com.android.mmj.chat.activity;

import com.android.mmj.chat.domain.User;

import java.util.Comparator;

class UserNameComparator implements Comparator {
    final ContactListFragment fragment;

    UserNameComparator(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByName((User) first, (User) second);
    }

    public int compareByName(User first, User second) {
        return first.getNick().compareTo(second.getNick());
    }
}
