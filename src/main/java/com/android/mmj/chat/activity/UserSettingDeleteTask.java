/*
 * Started from DeleteContactClickListener, whose activity field supplies the user; on success it
 * posts UserSettingDeletedTask to the UI thread.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.sports.LeSeeApplication;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Worker-thread step of the chat settings' delete: the server, then the database and the contact
 * map.
 */
class UserSettingDeleteTask implements Runnable {

    final DeleteContactClickListener listener;

    UserSettingDeleteTask(DeleteContactClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            // Deletes the contact named by the launching intent's userId extra; home opens only if
            // this call does not throw.
            EMContactManager.getInstance().deleteContact(listener.activity.getIntent().getStringExtra("userId"));
            // The DAO is built on the activity itself, and the local steps use activity.userId
            // rather than the intent extra.
            new ContactDao(listener.activity).deleteContact(listener.activity.userId);
            // This list comes from LeSeeApplication, not from ChatHelper as in the user details
            // delete.
            LeSeeApplication.getInstance().getContactList().remove(listener.activity.userId);
            listener.activity.runOnUiThread(new UserSettingDeletedTask(this));
        } catch (EaseMobException e) {
            // On EaseMobException only the trace is printed and no UI task is posted, so the
            // settings screen stays as it was.
            e.printStackTrace();
        }
    }

}
