/*
 * The incoming weight text is shown in valueText, and a NewWheel is set up whose changes go to a
 * WeightRulerWheelListener holding this activity and a WeightRulerHandler. On upload, whatever
 * valueText shows at that moment is returned.
 */
package com.android.mmj.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * Picks a weight in kg, in steps of 0.1, on a ruler. Started for a result with String extras
 * "start_w" (the ruler's start) and "startEdit1" (the text shown); saving returns the picked
 * weight as String extra "startEdit".
 */
public class WeightRuler extends Activity implements View.OnClickListener {
    TextView valueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_weight);
        valueText = (TextView) findViewById(R.id.cur_w);
        valueText.setText(getIntent().getStringExtra("startEdit1"));
        WeightRulerHandler handler = new WeightRulerHandler(this);
        NewWheel wheel = (NewWheel) findViewById(R.id.wheel);
        // start_w is parsed as a float, so a missing or non-numeric extra throws here and the
        // screen fails to open. The range runs from that value to 300.
        wheel.setRange(Float.parseFloat(getIntent().getStringExtra("start_w")), 300, 10);
        wheel.setValueChangeListener(new WeightRulerWheelListener(this, handler));
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only upload sets RESULT_OK. Cancel finishes with no result set, so the caller gets
        // RESULT_CANCELED.
        if (v.getId() == R.id.upload) {
            setResult(RESULT_OK, new Intent().putExtra("startEdit", valueText.getText().toString()));
        }
        finish();
    }
}
