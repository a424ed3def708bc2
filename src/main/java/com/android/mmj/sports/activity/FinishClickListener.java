package com.android.mmj.sports.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LicensingActivity activity;

    FinishClickListener(LicensingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
