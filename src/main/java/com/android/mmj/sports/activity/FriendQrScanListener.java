package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;

/**
 * Opens the QR scanner in friend mode, passing the current uid.
 */
class FriendQrScanListener implements View.OnClickListener {
    final FaceAddFriend friend;

    FriendQrScanListener(FaceAddFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        Intent scanIntent = new Intent(friend, DeviceBindScanActivity.class);
        scanIntent.putExtra("fromfriend", true);
        // Uid defaults to 0 here if unset, unlike the -1 used by the weight loaders.
        scanIntent.putExtra("uid", friend.prefs.getInt("uid", 0));
        friend.startActivity(scanIntent);
    }
}
