/*
 * Runs PerfectDataActivity's follow-up steps on the thread that created this handler, driven by
 * message codes that its background runnables post.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * 完善个人资料
 */
class PerfectDataHandler extends Handler {
    final PerfectDataActivity activity;

    PerfectDataHandler(PerfectDataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Code 0 opens HomeTabActivity and finishes this screen after a successful save. Code 1
        // submits the stored heightValue. Code 2 shows the weight-update error toast. Other codes
        // are ignored.
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(activity, HomeTabActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                activity.submitHeight(activity.heightValue);
                break;
            case 2:
                Toast.makeText(activity, activity.getString(R.string.update_weight_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }


}
