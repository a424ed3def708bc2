/*
 * Choice-dialog listener for gender. Index 1 sets the male label and gender 1; every other index
 * sets female and gender 0. The choice is then uploaded and the dialog closed.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

import com.android.mmj.sports.R;

class GenderDialogListener implements DialogInterface.OnClickListener {
    final MyAccountInfo info;

    GenderDialogListener(MyAccountInfo myAccountInfo) {
        this.info = myAccountInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
        	info.sexText.setText(R.string.male);
            info.gender = 1;
        } else {
            info.gender =0;
            info.sexText.setText(R.string.female);
        }
        // Called after the label changes, so the screen shows the new value before any server
        // reply.
        info.uploadGender(info.gender);
        dialog.dismiss();
    }
}
