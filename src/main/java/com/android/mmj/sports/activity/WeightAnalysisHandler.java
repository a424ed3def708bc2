/*
 * Shows the result of the weight summary load. Message 0 shows an update-error toast. Message 1
 * puts the min and max text and the last weight on screen and then calls computeBmi, using fields
 * that WeightAnalysisLoader filled before posting.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class WeightAnalysisHandler extends Handler {
    final Weight_analysis weightAnalysis;

    WeightAnalysisHandler(Weight_analysis weightAnalysis) {
        this.weightAnalysis = weightAnalysis;
    }

    @SuppressLint("NewApi")
	@Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(weightAnalysis, weightAnalysis.getString(R.string.update_weight_error), Toast.LENGTH_SHORT).show();
                break;

            case 1:
                weightAnalysis.minWeightView.setText(weightAnalysis.minWeight);
                weightAnalysis.maxWeightView.setText(weightAnalysis.maxWeight);

                // lastWeight holds the "last" summary value. It sets the arc value, and is truncated
                // to an int for the progress.
                weightAnalysis.arcProgress.setWeightValue(weightAnalysis.lastWeight);
                // Example: a lastWeight of 65.8 sets the arc value to 65.8 and the progress to 65,
                // because the cast drops the fraction.
                weightAnalysis.arcProgress.setProgress((int) weightAnalysis.lastWeight);
                weightAnalysis.computeBmi();
                break;

            // Any other message code is ignored.
            default:
                break;
        }
    }
}
