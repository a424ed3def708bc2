/*
 * Long-press handler on the conversation list. It starts ContextMenuActivity for a result, with
 * the row's position as an extra.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press opens the conversation menu; its answer comes back for request 110 with the row's
 * position.
 */
class ConversationItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConversationHistoryFragment fragment;

    ConversationItemLongClickListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ContextMenuActivity.class).putExtra("position", position);
        // The fragment's REQUEST_CODE identifies the answer in its onActivityResult.
        fragment.startActivityForResult(intent, ConversationHistoryFragment.REQUEST_CODE);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
