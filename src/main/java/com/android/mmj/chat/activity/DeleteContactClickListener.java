package com.android.mmj.chat.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class DeleteContactClickListener implements DialogInterface.OnClickListener {

    final UserSettingActivity activity;

    DeleteContactClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        try {
            // Deletes the contact named by the launching intent's userId extra; home opens only if
            // this call does not throw.
            EMContactManager.getInstance().deleteContact(activity.getIntent().getStringExtra("userId"));
            new ContactDao(activity).deleteContact(activity.userId);
            LeSeeApplication.getInstance().getContactList().remove(activity.userId);
            Intent intent = new Intent(activity, HomeTabActivity.class);
            intent.putExtra("userId", activity.userId);
            intent.putExtra("nickname", activity.nickname);
            activity.startActivity(intent);
            activity.finish();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }

}
