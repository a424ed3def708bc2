/*
 * Close button of the weight analysis screen; a click finishes the Weight_analysis activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class WeightAnalysisCloseListener implements View.OnClickListener {
    final Weight_analysis weightAnalysis;

    WeightAnalysisCloseListener(Weight_analysis weightAnalysis) {
        this.weightAnalysis = weightAnalysis;
    }

    @Override
    public void onClick(View v) {
        weightAnalysis.finish();
    }
}
