/*
 * A 60-second countdown that ticks once a second. Each tick writes the whole seconds left into
 * codeButton through wait_code; when it finishes, the button shows resend and is enabled again.
 */
package com.android.mmj.sports.activity;

import android.os.CountDownTimer;

import com.android.mmj.sports.R;

/** Counts down on the get-code button until a code may be asked for again. */
class CodeCountDown extends CountDownTimer {
	final SecurityActivity activity;

	CodeCountDown(SecurityActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left shows as 59.
		activity.codeButton.setText(activity.getString(R.string.wait_code, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		activity.codeButton.setText(R.string.resend);
		activity.codeButton.setEnabled(true);
	}
}
