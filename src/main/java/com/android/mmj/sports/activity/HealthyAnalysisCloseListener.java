/*
 * Click listener that finishes HealthyAnasysisActivity, returning to the screen beneath it.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class HealthyAnalysisCloseListener implements View.OnClickListener {
final HealthyAnasysisActivity activity;

HealthyAnalysisCloseListener(HealthyAnasysisActivity activity) {
    this.activity = activity;
}

@Override public void onClick(View v) {
    activity.finish();
}
}
