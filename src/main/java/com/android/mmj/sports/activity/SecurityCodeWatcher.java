/*
 * Watches the SMS code field. At exactly four characters it enables Next and submits the code for
 * verification with country code 86 and the activity's mobile number. Any other length disables
 * Next.
 */
package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.smssdk.SMSSDK;

class SecurityCodeWatcher implements TextWatcher {
	final SecurityActivity activity;

	SecurityCodeWatcher(SecurityActivity securityActivity) {
		this.activity = securityActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Each edit that lands on four characters submits again, for example when the last digit
		// is deleted and retyped.
		if (s.length() == 4) {
			// 填写4位验证码
			activity.nextButton.setEnabled(true);
			/* 验证验证码 */
			SMSSDK.submitVerificationCode("86", activity.mobile, activity.codeEdit.getText().toString());
		} else {
			activity.nextButton.setEnabled(false);
		}
	}
}
