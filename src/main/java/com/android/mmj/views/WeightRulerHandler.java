/*
 * Main-thread handler that writes each message's obj into WeightRuler's value label as text, and
 * skips the write while the label is null; a boxed float of 62.5 shows as "62.5".
 */
package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;

/**
 * 主要用于标尺控件，显示当前数值
 */
class WeightRulerHandler extends Handler {
    final WeightRuler owner;

    WeightRulerHandler(WeightRuler weightRuler) {
        owner = weightRuler;
    }

    @Override
    public void handleMessage(Message msg) {
        if(owner.valueText != null){
            owner.valueText.setText(msg.obj+"");
        }
        super.handleMessage(msg);
    }
}
