/*
 * Counterpart of the disband task for when the user is removed from a group: only when the chat
 * shows that group id does it toast, close any open group details screen and finish the chat.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class GroupRemovedTask implements Runnable {
    private final String groupId;
    String message;
    final HXChatActivity.GroupEventListener listener;

    GroupRemovedTask(HXChatActivity.GroupEventListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
        message = listener.activity.getResources().getString(R.string.you_are_group);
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
