// Stand-in for the EaseMob chat SDK (com.easemob.chat): the messages with one user or group. Messages
// older than the loaded window come in through loadMore*.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    final String username;
    final boolean group;
    final List<EMMessage> messages = new ArrayList<EMMessage>();
    int loaded;

    EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
        loaded++;
    }

    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(messages.size() - loaded, messages.size()));
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages)
            if (message.unread)
                count++;
        return count;
    }

    public synchronized void resetUnreadMsgCount() {
        for (EMMessage message : messages)
            message.unread = false;
    }

    /** Up to count messages older than the one with startMsgId, which joins the loaded window. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        // Nothing is read from a database here: older messages come from this conversation's
        // in-memory list, unlike the SDK, which loads them from its local store.
        int end = messages.size() - loaded;
        for (int i = 0; i < messages.size(); i++)
            if (messages.get(i).msgId.equals(startMsgId))
                end = Math.min(end, i);
        int start = Math.max(0, end - count);
        loaded = messages.size() - start;
        return new ArrayList<EMMessage>(messages.subList(start, end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
        return loadMoreMsgFromDB(startMsgId, count);
    }
}
