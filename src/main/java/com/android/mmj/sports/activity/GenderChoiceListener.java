/*
 * Applies the choice from the gender dialog to PerfectDataActivity, keeping its sexView label and
 * sexValue code in step, then closes the dialog.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

import com.android.mmj.sports.R;

/**
 * 完善个人资料
 */
class GenderChoiceListener implements DialogInterface.OnClickListener {
    final PerfectDataActivity activity;

    GenderChoiceListener(PerfectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 1 maps to female with code 0, and any other index, such as 0, maps to male with
        // code 1.
        if (which == 1) {
            activity.sexValue=0;
            activity.sexView.setText(R.string.female);
        } else {
           activity.sexView.setText(R.string.male);
            activity.sexValue=1;
        }
        dialog.dismiss();
    }
}
