/*
 * Opens a chat when a conversation row is tapped. It reads the conversation from the fragment's
 * adapter. A conversation with the logged-in user only shows a toast. Group conversations open the
 * chat in group mode.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.mmj.chat.adapter.ConversationAdapter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

/**
 * Opens the tapped conversation's chat; a conversation with oneself only toasts.
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationHistoryFragment fragment;
    /**
     * Toast text for the self-conversation case, supplied by the fragment.
     */
    private final String selfMessage;

    ConversationItemClickListener(ConversationHistoryFragment fragment, String selfMessage) {
        this.fragment = fragment;
        this.selfMessage = selfMessage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMConversation conversation = fragment.adapter.getItem(position);
        String username = conversation.getUserName();
        // The conversation's user name is compared with the current login; a match opens nothing.
        if (username.equals(EMChatManager.getInstance().getCurrentUser())) {
            Toast.makeText(fragment.getActivity(), selfMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), HXChatActivity.class);
        // Group chats are marked by chatType 2 plus groupId, which HXChatActivity reads. Single
        // chats pass userId plus the display name the adapter works out.
        if (conversation.isGroup())
            intent.putExtra("chatType", 2).putExtra("groupId", username);
        else
            intent.putExtra("userId", username).putExtra("nickname", ConversationAdapter.nameOf(conversation));
        fragment.startActivity(intent);
    }
}
