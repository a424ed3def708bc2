/*
 * Click handler that opens HXChatActivity with the activity's userId and nickname as extras, then
 * finishes UserSettingActivity so the settings screen doesn't stay behind the chat.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;

class OpenChatClickListener implements View.OnClickListener {


    final UserSettingActivity activity;

    OpenChatClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, HXChatActivity.class);
        intent.putExtra("userId", activity.userId);
        intent.putExtra("nickname", activity.nickname);
        activity.startActivity(intent);
        activity.finish();
    }
}
