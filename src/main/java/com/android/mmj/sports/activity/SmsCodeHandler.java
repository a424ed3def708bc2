/*
 * Main-thread handler for SecurityActivity that receives the SMS SDK events forwarded by
 * SmsEventHandler, with the event in arg1, the result in arg2 and the payload in obj.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class SmsCodeHandler extends Handler {

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        // With result -1, event 3 shows the check-success toast and sets codeVerified, and event 2
        // shows the code-sent toast. Other events are ignored.
        if (result == -1) {
            if (event == 3) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.code_check_success),
                        Toast.LENGTH_SHORT).show();
                activity.codeVerified = true;
            } else if (event == 2) {
                Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.code_send_success),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            ((Throwable) data).printStackTrace();
        }

    }

    final SecurityActivity activity;

    SmsCodeHandler(SecurityActivity activity) {
        super();
        this.activity = activity;
    }
}
