/*
 * Click handler that opens RegisterActivity2 with the extra "type" set to 2, then finishes the
 * login activity so Back does not return to it.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity2.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
        activity.finish();
    }
}
