/*
 * Handles the BLE entry of the add-device popup. Without Bluetooth LE support it shows a toast,
 * and with a bound weight scale it asks the user to unbind it. Otherwise it opens the device scan
 * screen for a result under request code 1.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.ble.DeviceScanActivity;

class BleScanClickListener implements View.OnClickListener {
    final DeviceManageActivity activity;

    BleScanClickListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(activity.context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.prefs.getBoolean("BINDWEIGHTSCALE", false)) {
                Toast.makeText(activity.context, activity.getString(R.string.unbind_current_weightscale), Toast.LENGTH_LONG).show();
            } else {
                Intent bleIntent = new Intent(activity.context, DeviceScanActivity.class);
                bleIntent.putExtra("nodevice", false);
                activity.startActivityForResult(bleIntent, 1);
            }
        }
        // Reached on all three branches, so the popup always closes after a click.
        activity.popupWindow.dismiss();
    }
}
