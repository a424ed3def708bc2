/*
 * Any wheel change first refits the day wheel, then passes the full picked date, not the wheel's
 * own text, to the text callback.
 */
package com.android.mmj.views;

class BirthSelectListener implements PickerView.OnSelectListener {
    final BirthDatePicker owner;

    BirthSelectListener(BirthDatePicker birthDatePicker) {
        owner = birthDatePicker;
    }

    @Override
    public void onSelect(String text) {
        owner.updateDays();
        owner.callback.onTextSet(owner.getSelectedDate());
    }
}
