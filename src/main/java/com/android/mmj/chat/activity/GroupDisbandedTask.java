/*
 * Handles a disbanded group: only when the chat screen shows that group id does it toast the
 * message, finish any open group details screen and close the chat. Events for other groups change
 * nothing.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class GroupDisbandedTask implements Runnable {
    private final String groupId;
    String message;
    final HXChatActivity.GroupEventListener listener;

    GroupDisbandedTask(HXChatActivity.GroupEventListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
        message = listener.activity.getResources().getString(R.string.the_current_group);
    }

    @Override
    public void run() {
        if (listener.activity.currentGroupId.equals(groupId)) {
            Toast.makeText(listener.activity, message, Toast.LENGTH_LONG).show();
            if (GroupDetailsActivity.instance != null)
                GroupDetailsActivity.instance.finish();
            listener.activity.finish();
        }
    }
}
