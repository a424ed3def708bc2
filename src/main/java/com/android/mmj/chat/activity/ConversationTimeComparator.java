/*
 * Comparator over (timestamp, conversation) pairs used to sort conversations, newest first.
 */
package com.android.mmj.chat.activity;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

/**
 * Orders conversations by their last message time, newest first.
 */
class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {
    final ConversationHistoryFragment fragment;

    ConversationTimeComparator(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Pair<Long, EMConversation> a, Pair<Long, EMConversation> b) {
        // The arguments are swapped to sort in descending order. For example, times 200 and 100
        // compare negative, so 200 comes first. Equal times give 0.
        return b.first.compareTo(a.first);
    }
}
