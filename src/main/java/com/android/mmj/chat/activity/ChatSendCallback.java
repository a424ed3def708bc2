/*
 * Given with each send; success and progress are ignored, and an error is logged under the chat
 * tag with the peer name, the error code and the message. Nothing is shown to the user.
 */
package com.android.mmj.chat.activity;

import com.easemob.EMCallBack;
import com.easemob.util.EMLog;

/**
 * The outcome of sending a chat message; a failure is logged.
 */
class ChatSendCallback implements EMCallBack {
    final HXChatActivity activity;

    ChatSendCallback(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String message) {
        EMLog.e("chat", "send to " + activity.toChatUsername + " failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
