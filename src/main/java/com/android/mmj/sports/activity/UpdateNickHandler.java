/*
 * Receives UpdateNickTask's success signal and returns the edited nickname to the caller through
 * the activity's intent as result 0.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

class UpdateNickHandler extends Handler {
    final UpdateNickActivity activity;

    UpdateNickHandler(UpdateNickActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The nick is read from the edit field at the moment the message arrives.
                activity.intent.putExtra("nick",activity.nickEdit.getText().toString());
                activity.setResult(0,activity.intent);
                activity.finish();
                break;
        }
    }
}
