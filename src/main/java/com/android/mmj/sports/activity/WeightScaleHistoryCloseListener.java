/*
 * Close button of the weight scale history screen; a click finishes the history activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class WeightScaleHistoryCloseListener implements View.OnClickListener {
    final WeightScaleHistory history;

    WeightScaleHistoryCloseListener(WeightScaleHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        history.finish();
    }
}
