/*
 * Finishes logout on the UI thread: it opens LoginActivity, finishes every activity in
 * ActivityStack, clears the shared prefs and closes the settings screen.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.mmj.util.ActivityStack;

class LogoutRunnable implements Runnable {
    final LogoutCallback callback;

    LogoutRunnable(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(callback.handler.settingActivity, LoginActivity.class);
        // For LoginSource values other than 3 and 4 (0 when unset), the stored mobile and pwd are
        // passed as extras to prefill the login screen.
        if (callback.handler.settingActivity.preferences.getInt("LoginSource", 0) != 3
                && callback.handler.settingActivity.preferences.getInt("LoginSource", 0) != 4) {
            intent.putExtra("mobile", callback.handler.settingActivity.preferences.getString("mobile", ""));
            intent.putExtra("pwd", callback.handler.settingActivity.preferences.getString("pwd", ""));
        }
        callback.handler.settingActivity.startActivity(intent);
        // Every tracked activity is finished, and the explicit finish at the end closes the
        // settings screen whether or not it is tracked.
        for (Activity activity : ActivityStack.getInstance().getActivities()) {
            activity.finish();
        }
        ActivityStack.getInstance().clearActivities();
        // The prefs are cleared only after the extras have been copied from them above, so the
        // login screen still receives the values.
        callback.handler.settingActivity.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).edit().clear().commit();
        callback.handler.settingActivity.finish();
    }
}
