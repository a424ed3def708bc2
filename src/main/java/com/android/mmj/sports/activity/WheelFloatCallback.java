/*
 * Relays each float value from ImproveInfo3's NewWheel to the activity's handler as message 0 with
 * the boxed value.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.NewWheel;

class WheelFloatCallback implements NewWheel.OnValueChangeListener {
    final ImproveInfo3 owner;

    WheelFloatCallback(final ImproveInfo3 owner) {
        this.owner = owner;
    }

    @Override // com.android.mmj.views.NewWheel.OnValueChangeListener
    public void onValueChanged(float value) {
        this.owner.handler.obtainMessage(0, Float.valueOf(value)).sendToTarget();
    }
}
