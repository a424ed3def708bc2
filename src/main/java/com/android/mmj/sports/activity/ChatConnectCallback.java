/*
 * On success, marks contacts synced in ChatHelper, and tells ChatHelper to start delivering
 * received events only once groups are also synced. On error, contacts are marked unsynced.
 * Progress reports are ignored.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.EMCallBack;

class ChatConnectCallback implements EMCallBack {

@Override
public void onSuccess() {
    ChatHelper.getInstance().setContactsSynced(true);
    if (ChatHelper.getInstance().isGroupsSynced()) {
        ChatHelper.getInstance().notifyForReceivingEvents();
    }
}

@Override
public void onError(int error, String message) {
    ChatHelper.getInstance().setContactsSynced(false);
}

@Override
public void onProgress(int progress, String status) {
}
}
