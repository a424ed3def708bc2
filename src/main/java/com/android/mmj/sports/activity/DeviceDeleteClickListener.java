package com.android.mmj.sports.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * Click handler for a device row's delete control. It shows a cancelable confirmation dialog whose
 * OK button runs DeleteDeviceConfirmListener for this row and whose cancel button only closes the
 * dialog.
 */
class DeviceDeleteClickListener implements View.OnClickListener {
    final DeviceManageActivity activity;
    private final View itemView;
    private final TextView nameText;
    private final TextView valueText;

    /**
     * itemView, nameText and valueText belong to one row and are passed on unchanged, so the
     * confirm listener removes that row and unbinds the device named there.
     */
    DeviceDeleteClickListener(DeviceManageActivity activity, View itemView, TextView nameText, TextView valueText) {
        this.activity = activity;
        this.itemView = itemView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setCancelable(true);
        builder.setTitle(R.string.tishi);
        builder.setMessage(R.string.del_device);
        builder.setPositiveButton(R.string.ok, new DeleteDeviceConfirmListener(this, itemView, nameText, valueText));
        builder.setNegativeButton(R.string.alert_cancel, new DeleteDeviceCancelListener(this));
        builder.show();
    }
}
