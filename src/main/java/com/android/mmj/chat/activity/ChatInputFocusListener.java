/*
 * Swaps the chat input bar's background as the watched view gains or loses focus: the active
 * drawable while focused, the normal drawable once focus leaves.
 */
package com.android.mmj.chat.activity;

import android.view.View;

import com.android.mmj.sports.R;

class ChatInputFocusListener implements View.OnFocusChangeListener {
    final HXChatActivity activity;

    ChatInputFocusListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
