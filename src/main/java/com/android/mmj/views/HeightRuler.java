/*
 * An activity that shows a whole-unit ruler wheel and a label, and returns the label's text to the
 * caller when upload is pressed. Wheel changes go to a HeightRulerWheelListener, which is built
 * with this activity and a HeightRulerHandler. Cancel and upload share one click method, and both
 * close the activity.
 */
package com.android.mmj.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * Picks a height in cm on a ruler. Started for a result with String extras "height" (the ruler's
 * start) and "uheight" (the text shown); saving returns the picked height as String extra
 * "uheight".
 */
public class HeightRuler extends Activity implements View.OnClickListener {
    TextView valueText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height);
        valueText = (TextView) findViewById(R.id.cur_w);
        valueText.setText(getIntent().getStringExtra("uheight"));
        HeightRulerHandler handler = new HeightRulerHandler(this);
        NewWheelInt wheel = (NewWheelInt) findViewById(R.id.wheel);
        // Integer.parseInt throws if the "height" extra is missing or not a whole number. With
        // NewWheelInt, modType 10 puts a long labelled mark on every tenth unit, up to 250.
        wheel.setRange(Integer.parseInt(getIntent().getStringExtra("height")), 250, 10);
        wheel.setValueChangeListener(new HeightRulerWheelListener(this, handler));
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.upload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only upload sets a result. Cancel finishes with the default RESULT_CANCELED and no data.
        if (v.getId() == R.id.upload) {
            setResult(RESULT_OK, new Intent().putExtra("uheight", valueText.getText().toString()));
        }
        finish();
    }
}
