/*
 * Acts on a server reply for RegisterActivity2. A reply whose Success is false sends the user on
 * to SecurityActivity with the mode and phone number; a successful reply goes to the activity's
 * handleResponse.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinOneKeyReplyTask implements Runnable {

    public void run() {

        try {
            // A reply without a Success key throws JSONException, and then only the progress
            // dialog is dismissed.
            if (!response.getBoolean("Success")) {
                Intent intent = new Intent(activity,
                        SecurityActivity.class);
                // The type and mobile go into the activity's shared extras bundle, which is then
                // copied into the intent.
                activity.extras.putInt("type", activity.mode);
                activity.extras.putString("mobile", mobile);
                intent.putExtras(activity.extras);
                activity.startActivity(intent);
            } else {
                activity.handleResponse(response, Boolean.valueOf(response
                        .getBoolean("Success")));
            }
        } catch (JSONException e) {
            // Both failure branches do the same thing: close the progress dialog if one is
            // showing.
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            if (activity.progressDialog != null
                    && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }

    }

    final RegisterActivity2 activity;
    private final JSONObject response;
    private final String mobile;

    WeixinOneKeyReplyTask(RegisterActivity2 activity, JSONObject response, String mobile) {
        super();
        this.activity = activity;
        this.response = response;
        this.mobile = mobile;
    }
}
