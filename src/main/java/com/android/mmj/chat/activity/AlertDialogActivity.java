/*
 * Shows a title-less dialog layout with the msg extra as its text; ok and cancel take a View, the
 * form of click handlers. Cancel finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.mmj.sports.R;

/**
 * A message in a dialog ("msg"); with "cancel" it also offers Cancel. OK answers RESULT_OK with the
 * "position" extra handed back.
 */
public class AlertDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature throws once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        ((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("msg"));
        if (getIntent().getBooleanExtra("cancel", false))
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
    }

    public void ok(View view) {
        // The launching intent is returned as it is, so every extra the caller passed, such as
        // position, comes back.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    public void cancel(View view) {
        finish();
    }
}
