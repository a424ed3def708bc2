/*
 * Opens the QR scanner in friend mode, with fromfriend set to true and the user's uid from
 * preferences (0 when unset), and starts it without waiting for a result.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;

class FriendQrScanListener implements View.OnClickListener {
    final FaceAddFriend activity;

    FriendQrScanListener(FaceAddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent scanIntent = new Intent(activity, DeviceBindScanActivity.class);
        scanIntent.putExtra("fromfriend", true);
        scanIntent.putExtra("uid", activity.prefs.getInt("uid", 0));
        activity.startActivity(scanIntent);
    }
}
