/*
 * Click handler that opens LoginActivity, clears the shared ActivityStack and then finishes
 * RegisterActivity2, so the register screen does not stay behind the login screen.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.util.ActivityStack;

class LoginClickListener implements View.OnClickListener {

    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        ActivityStack.getInstance().clearActivities();
        activity.finish();
    }

    final RegisterActivity2 activity;


    LoginClickListener(RegisterActivity2 activity) {
        super();
        this.activity = activity;
    }
}
