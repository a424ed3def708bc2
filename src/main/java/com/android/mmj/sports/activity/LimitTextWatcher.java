/*
 * Text watcher for the post input that records the latest content on each change. The before and
 * after callbacks do nothing.
 */
package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 发送动态文本输入的监听器  */
class LimitTextWatcher implements TextWatcher {
	
	/** 输入的最大字数 */
	int maxLength = 20;
	/** 输入的字符 */
	private CharSequence text;
	private int start;
	private int count;
	final SendDongtaiActivity activity;
	
	LimitTextWatcher(SendDongtaiActivity sendDongtaiActivity) {
		activity = sendDongtaiActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the most recent sequence is held; each change overwrites the previous one.
		text = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
