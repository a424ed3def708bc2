package com.android.mmj.sports.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
final HealthyAnasysisActivity activity;

FinishOnClickListener(HealthyAnasysisActivity activity) {
    this.activity = activity;
}

@Override public void onClick(View v) {
    activity.finish();
}
}
