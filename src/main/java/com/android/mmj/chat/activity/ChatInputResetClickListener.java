/*
 * On click, resets the chat input to typing mode: active bar background, keyboard button shown in
 * place of the emoji button, emoji and more panels removed. The record hint is only made
 * invisible, so it keeps its layout space.
 */
package com.android.mmj.chat.activity;

import android.view.View;

import com.android.mmj.sports.R;

class ChatInputResetClickListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatInputResetClickListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.emojiButton.setVisibility(View.GONE);
        activity.keyboardButton.setVisibility(View.VISIBLE);
        activity.recordHint.setVisibility(View.INVISIBLE);
        activity.emojiPanel.setVisibility(View.GONE);
        activity.morePanel.setVisibility(View.GONE);
    }
}
