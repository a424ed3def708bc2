/*
 * Relays each value from ImproveInfo4's NewWheelInt to the activity's handler as message 3.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.NewWheelInt;

class WheelIntCallback implements NewWheelInt.OnValueChangeListener {
    final ImproveInfo4 owner;

    WheelIntCallback(final ImproveInfo4 owner) {
        this.owner = owner;
    }

    @Override // com.android.mmj.views.NewWheelInt.OnValueChangeListener
    public void onValueChanged(float curVal) {
        // The cast truncates toward zero, so 172.9 becomes 172.
        this.owner.handler.obtainMessage(3, Integer.valueOf((int) curVal)).sendToTarget();
    }
}
