/*
 * Handles the one-key login reply for RegisterActivity2. When Success is false it opens
 * SecurityActivity for the SMS code, passing activity.extras plus type and mobile. Otherwise it
 * shows a loading dialog and hands the reply to handleResponse, dismissing the dialog if that
 * throws. A reply without Success only logs the JSONException.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import com.android.mmj.sports.R;
import com.android.mmj.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QqOneKeyReplyTask implements Runnable {

    public void run() {
        try {
            if (!response.getBoolean("Success")) {
                Intent intent = new Intent(activity,
                        SecurityActivity.class);
                // putInt and putString change activity.extras itself, so type and mobile stay in
                // the activity's bundle afterwards.
                activity.extras.putInt("type", activity.mode);
                activity.extras.putString("mobile", mobile);
                intent.putExtras(activity.extras);
                activity.startActivity(intent);
            } else {
                activity.progressDialog = AppUtils.createLoadingDialog(activity, false,
                        activity.getString(R.string.logining), null);
                try {
                    // This branch runs only when Success is true, so the flag passed here is
                    // always true.
                    activity.handleResponse(response, Boolean.valueOf(response
                            .getBoolean("Success")));
                } catch (final Exception e) {
                    e.printStackTrace();

                    if (activity.progressDialog != null
                            && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    final RegisterActivity2 activity;
    private final JSONObject response;
    private final String mobile;

    QqOneKeyReplyTask(RegisterActivity2 activity, JSONObject response, String mobile) {
        super();
        this.activity = activity;
        this.response = response;
        this.mobile = mobile;
    }
}
