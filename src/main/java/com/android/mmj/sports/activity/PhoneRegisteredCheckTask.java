/*
 * UI-thread step after the phone-registration lookup. A Success of true opens SecurityActivity
 * carrying the activity's extras. Otherwise the next button is disabled and a phone-registered
 * toast is shown.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.mmj.sports.R;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneRegisteredCheckTask implements Runnable {

    public void run() {
        try {
            JSONObject object = response;
            // A Success of true is handled as the number being free. A missing key throws
            // JSONException, which is only logged.
            boolean unregistered = object.getBoolean("Success");
            if (unregistered) {
                Intent intent = new Intent(activity,
                        SecurityActivity.class);
                // The activity's shared extras bundle is changed in place, with type taken from
                // mode and the mobile added, before it is copied into the intent, so these values
                // also stay in the bundle afterwards.
                activity.extras.putInt("type", activity.mode);
                activity.extras.putString("mobile", mobile);
                intent.putExtras(activity.extras);
                activity.startActivity(intent);
            } else {
                activity.nextButton.setEnabled(false);
                Toast.makeText(activity, activity.getString(R.string.phone_registered), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final RegisterActivity2 activity;
    private final JSONObject response;
    private final String mobile;

    PhoneRegisteredCheckTask(RegisterActivity2 activity, JSONObject response, String mobile) {
        super();
        this.activity = activity;
        this.response = response;
        this.mobile = mobile;
    }
}
