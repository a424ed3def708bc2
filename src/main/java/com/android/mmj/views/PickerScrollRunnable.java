/*
 * Runnable that asks the PickerView behind the given UpdateTask to refresh.
 */
package com.android.mmj.views;

class PickerScrollRunnable implements Runnable {
    final PickerView.UpdateTask owner;

    PickerScrollRunnable(PickerView.UpdateTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.outer.refresh();
    }
}
