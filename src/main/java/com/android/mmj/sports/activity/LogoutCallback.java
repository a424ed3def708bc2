/*
 * Completion callback for the logout started by SystemSettingHandler. On success it moves to the
 * UI thread and runs LogoutRunnable; progress and errors are ignored, so a failed logout leaves
 * the screen unchanged.
 */
package com.android.mmj.sports.activity;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
    final SystemSettingHandler handler;

    LogoutCallback(SystemSettingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        handler.settingActivity.runOnUiThread(new LogoutRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
