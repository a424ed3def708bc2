/*
 * OK-button handler of the BirthDatePicker dialog; it reads the date currently picked and passes
 * it to the picker's onConfirmListener.
 */
package com.android.mmj.views;

import android.content.DialogInterface;

class BirthDateConfirmListener implements DialogInterface.OnClickListener {
    final BirthDatePicker owner;

    BirthDateConfirmListener(BirthDatePicker birthDatePicker) {
        owner = birthDatePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // onConfirmListener must be set before the user confirms, since it is called unchecked.
        owner.onConfirmListener.onConfirm(owner.getSelectedDate());
    }
}
