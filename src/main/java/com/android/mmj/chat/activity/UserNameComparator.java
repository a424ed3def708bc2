package com.android.mmj.chat.activity;

import com.android.mmj.chat.domain.User;

import java.util.Comparator;

/**
 * Orders users by nickname with String.compareTo, which is case-sensitive. Both nicknames must be
 * non-null.
 */
class UserNameComparator implements Comparator {
    final ContactListFragment fragment;

    UserNameComparator(ContactListFragment contactlistfragment) {
        fragment = contactlistfragment;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByName((User) obj, (User) obj1);
    }

    public int compareByName(User user, User user1) {
        return user.getNick().compareTo(user1.getNick());
    }
}
