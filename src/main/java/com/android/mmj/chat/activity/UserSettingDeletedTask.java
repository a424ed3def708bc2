/*
 * UI-thread step posted by UserSettingDeleteTask after the contact is removed on the server, in
 * the database and from the contact list.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;

import com.android.mmj.sports.activity.HomeTabActivity;

class UserSettingDeletedTask implements Runnable {

    final UserSettingDeleteTask owner;

    UserSettingDeletedTask(UserSettingDeleteTask task) {
        this.owner = task;
    }

    /**
     * Opens home with the deleted user's id and nickname and finishes the settings screen.
     */
    public void run() {
        UserSettingActivity activity = owner.listener.activity;
        Intent intent = new Intent(activity, HomeTabActivity.class);
        // The extras are read from the activity when this runs, after the deletion.
        intent.putExtra("userId", activity.userId);
        intent.putExtra("nickname", activity.nickname);
        activity.startActivity(intent);
        activity.finish();
    }

}
