/*
 * Handler for UserTagActivity whose only action is on what 0, an error toast from R.string.error;
 * all other codes are dropped.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class UserTagHandler extends Handler {
    final UserTagActivity activity;

    UserTagHandler(UserTagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
