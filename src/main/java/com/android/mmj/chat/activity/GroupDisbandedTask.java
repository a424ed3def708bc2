package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * Closes the chat and any group details screen when the group currently open is disbanded.
 */
class GroupDisbandedTask implements Runnable {
    private final String groupId;
    String message;
    final HXChatActivity.GroupEventListener outer;

    GroupDisbandedTask(HXChatActivity.GroupEventListener groupeventlistener, String s) {
        outer = groupeventlistener;
        groupId = s;
        // The message is resolved when the task is built, not when it runs.
        message = groupeventlistener.outer.getResources().getString(R.string.the_current_group);
    }

    @Override
    public void run() {
        // Events for groups other than the one open here are ignored.
        if (outer.outer.currentGroupId.equals(groupId)) {
            Toast.makeText(outer.outer, message, 1).show();
            if (GroupDetailsActivity.instance != null)
                GroupDetailsActivity.instance.finish();
            outer.outer.finish();
        }
    }
}
