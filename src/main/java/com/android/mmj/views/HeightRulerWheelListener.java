/*
 * Forwards each NewWheelInt value change to the handler as message 0, truncating the float to an
 * int, so the label shows whole numbers: 172.8 shows as 172.
 */
package com.android.mmj.views;

import android.os.Handler;

/**
 * 滑动的时候进行的一些消息处理
 */
class HeightRulerWheelListener implements NewWheelInt.OnValueChangeListener {
    final HeightRuler owner;

    HeightRulerWheelListener(HeightRuler heightRuler, Handler handler) {
        owner = heightRuler;
        this.handler = handler;
    }

    private final Handler handler;

    @Override
    public void onValueChanged(float value) {
        handler.obtainMessage(0,(int)value).sendToTarget();      //每次变换值的时候，发送一条消息，由handler改变显示的数值。
    }
}
