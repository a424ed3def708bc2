/*
 * UI-thread step posted by UserDetailsDeleteTask once the contact is removed from the server, the
 * database and the contact list; it reaches the activity through owner.listener.activity.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;

import com.android.mmj.sports.activity.HomeTabActivity;

class UserDetailsDeletedTask implements Runnable {


    final UserDetailsDeleteTask owner;

    UserDetailsDeletedTask(UserDetailsDeleteTask task) {
        this.owner = task;
    }

    /**
     * Opens the home tab with the same user id and nickname, then finishes the current activity so
     * back navigation skips it.
     */
    public void run() {
        Intent intent = new Intent(owner.listener.activity, HomeTabActivity.class);
        // userId and nickname are read from the activity when this runs, after the deletion.
        intent.putExtra("userId", owner.listener.activity.userId);
        intent.putExtra("nickname", owner.listener.activity.nickname);
        owner.listener.activity.startActivity(intent);
        owner.listener.activity.finish();
    }


}
