/*
 * Main-thread handler that writes each message's obj as text into HeightRuler's value label, and
 * does nothing while the label is null.
 */
package com.android.mmj.views;

import android.os.Handler;
import android.os.Message;

/**
 * 显示标尺控件的当前数值
 */
class HeightRulerHandler extends Handler {
    final HeightRuler owner;

    HeightRulerHandler(HeightRuler heightRuler) {
        owner = heightRuler;
    }


    @Override
    public void handleMessage(Message msg) {
        if(owner.valueText != null){
            owner.valueText.setText(msg.obj+"");
        }
        super.handleMessage(msg);
    }
}
