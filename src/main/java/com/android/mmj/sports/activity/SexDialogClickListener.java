/*
 * Dialog choice handler for ImproveInfo1: item 1 sets male and selectedSex 1, any other index sets
 * female and 0, then the dialog closes.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

import com.android.mmj.sports.R;

class SexDialogClickListener implements DialogInterface.OnClickListener {
    final ImproveInfo1 owner;

    SexDialogClickListener(final ImproveInfo1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other value of which, including a negative button value, counts as female.
        if (which == 1) {
            this.owner.sexView.setText(R.string.male);
            this.owner.selectedSex = 1;
        } else {
            this.owner.selectedSex = 0;
            this.owner.sexView.setText(R.string.female);
        }
        dialog.dismiss();
    }
}
