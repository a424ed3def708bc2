/*
 * Copies each SMS SDK afterEvent callback into a Message, with event in arg1, result in arg2 and
 * data in obj, and sends it to the activity's handler to act on.
 */
package com.android.mmj.sports.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {

    public void afterEvent(int event, int result, Object data) {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }

    final SecurityActivity activity;
    SmsEventHandler(SecurityActivity securityActivity) {
        super();
        this.activity = securityActivity;
    }
}
