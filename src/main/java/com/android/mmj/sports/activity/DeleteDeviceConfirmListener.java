/*
 * Positive button of the delete-device dialog. DeviceDeleteClickListener builds it for one row and
 * its two text views, and it works through that parent listener's activity fields.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Removes a confirmed device row from the screen and from both lists, then calls unbindDevice with
 * its name and value.
 */
class DeleteDeviceConfirmListener implements DialogInterface.OnClickListener {
    final DeviceDeleteClickListener parent;
    private final View itemView;
    private final TextView nameText;
    private final TextView valueText;

    DeleteDeviceConfirmListener(DeviceDeleteClickListener parent, View itemView, TextView nameText, TextView valueText) {
        this.parent = parent;
        this.itemView = itemView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.deviceViews.remove(itemView);
        // The index must be read while the row is still a child of deviceContainer, because after
        // removeView indexOfChild would no longer find it, so this line has to stay before the
        // next one.
        parent.activity.deviceIds.remove(parent.activity.deviceContainer.indexOfChild(itemView));
        parent.activity.deviceContainer.removeView(itemView);
        itemView.setVisibility(View.GONE);
        parent.activity.refreshDeviceBoard();

        // Once the last row is gone, the tip is shown again and the DEVICE preference is committed
        // as false.
        if (parent.activity.deviceContainer.getChildCount() == 0) {
            parent.activity.tipText.setVisibility(View.VISIBLE);
            parent.activity.prefs.edit().putBoolean("DEVICE", false).commit();
        }

        // Drops the three-character label prefix
        String sourceText = nameText.getText().toString().trim();
        parent.activity.unbindDevice(sourceText.substring(3, sourceText.length()), valueText.getText().toString());
    }
}
