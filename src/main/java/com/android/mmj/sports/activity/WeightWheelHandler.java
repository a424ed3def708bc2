/*
 * Handler for the weight wheel of ImproveInfo3: each message's obj, as a string, becomes the
 * owner's weight, which is then shown in its currentWeight text view.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

class WeightWheelHandler extends Handler {
    final ImproveInfo3 owner;

    WeightWheelHandler(final ImproveInfo3 owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        if (this.owner.currentWeight != null) {
            this.owner.weight = msg.obj.toString();
        }
        this.owner.currentWeight.setText(this.owner.weight);
        super.handleMessage(msg);
    }
}
