/*
 * Opens the QR bind scanner from the add-device popup with did set to "0", expects a result under
 * request code 100, and closes the popup.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;

class DeviceBindQrClickListener implements View.OnClickListener {
    final DeviceManageActivity activity;

    DeviceBindQrClickListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent qrIntent = new Intent(activity, DeviceBindScanActivity.class);
        qrIntent.putExtra("did", "0");
        activity.startActivityForResult(qrIntent, 100);
        activity.popupWindow.dismiss();
    }
}
