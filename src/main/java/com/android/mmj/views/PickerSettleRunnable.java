/*
 * Runnable that asks the PickerView behind the given UpdateTask to refresh.
 */
package com.android.mmj.views;

class PickerSettleRunnable implements Runnable {

    final PickerView.UpdateTask owner;

    PickerSettleRunnable(PickerView.UpdateTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.outer.refresh();
    }
}
