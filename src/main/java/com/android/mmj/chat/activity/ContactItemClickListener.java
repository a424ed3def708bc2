/*
 * Routes taps on the contact list. Rows whose username is one of the fixed marker strings open
 * their own screen. Every other row opens user details. The nearby-group row is handed to the
 * fragment instead. Every screen started here gets the row's username and nick as extras.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.activity.FaceAddFriend;

/**
 * A fixed row opens its screen (new friends, face-to-face add, groups, nearby groups, robots); a
 * contact opens its details.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactListFragment fragment;

    ContactItemClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) parent.getItemAtPosition(position);
        String username = user.getUsername();
        // This is the default target, so any username that matches no marker is treated as a real
        // contact and opens its details.
        Class<?> target = UserDetailsActivity.class;
        if (username.equals("item_new_friends"))
            target = NewFriendsMsgActivity.class;
        else if (username.equals("face_add_friend"))
            target = FaceAddFriend.class;
        else if (username.equals("item_groups"))
            target = GroupsActivity.class;
        else if (username.equals("item_robots"))
            target = RobotsActivity.class;
        else if (username.equals("item_near_group")) {
            // The fragment handles the nearby-group row itself, so this row starts no activity
            // here; the early return skips the shared startActivity call.
            fragment.openPublicGroups(view);
            return;
        }
        // Marker rows also get these extras; for example, the groups row passes "item_groups" as
        // userId.
        fragment.startActivity(new Intent(fragment.getActivity(), target).putExtra("userId", username).putExtra("nickname", user.getNick()));
    }
}
