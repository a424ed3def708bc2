/*
 * Only onTextChanged acts; it sets the activity's voiceButton and sendButton fields directly and
 * runs on every edit, including a setText from code, so setting the input to empty brings the
 * voice button back.
 */
package com.android.mmj.chat.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps exactly one of the voice and send buttons visible, depending on whether the input holds
 * any text.
 */
class ChatInputTextWatcher implements TextWatcher {
    final HXChatActivity activity;

    ChatInputTextWatcher(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and "" as empty. In that case the voice button shows
        // and send is hidden.
        if (!TextUtils.isEmpty(s)) {
            activity.voiceButton.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
        } else {
            activity.voiceButton.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
        }
    }
}
