/*
 * A dialog button listener for PerfectDataActivity whose onClick does nothing, leaving the button
 * to the dialog's own behaviour.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

/**
 * 完善个人资料
 */
class PerfectDataDialogListener implements DialogInterface.OnClickListener {
    final PerfectDataActivity activity;

    PerfectDataDialogListener(PerfectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
