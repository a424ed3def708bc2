package com.android.mmj.sports.activity;

import com.android.mmj.chat.sdk.helper.CallState;
import com.easemob.EMCallBack;

class ChatConnectCallback implements EMCallBack {

@Override
public void onSuccess() {
    CallState.getInstance().setContactsSynced(true);
    if (CallState.getInstance().isGroupsSynced()) {
        CallState.getInstance().notifyForReceivingEvents();
    }
}

@Override
public void onError(int error, String message) {
    CallState.getInstance().setContactsSynced(false);
}

@Override
public void onProgress(int progress, String status) {
}
}
