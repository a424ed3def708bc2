/*
 * Posts every NewWheel value change to the handler as message 0 carrying the boxed float, keeping
 * decimals, unlike the height listener, which truncates to int.
 */
package com.android.mmj.views;

import android.os.Handler;

/**
 * 滑动的时候进行的一些消息处理
 */
class WeightRulerWheelListener implements NewWheel.OnValueChangeListener {
    final WeightRuler owner;

    WeightRulerWheelListener(WeightRuler weightRuler, Handler handler) {
        owner = weightRuler;
        this.handler = handler;
    }

    private final Handler handler;

    @Override
    public void onValueChanged(float value) {
        //每次变换值的时候，发送一条消息，由handler改变显示的数值。
        handler.obtainMessage(0,value).sendToTarget();
    }
}
