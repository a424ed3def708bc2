/*
 * Sends the entered mobile number to the activity method that matches the type extra: 3 calls
 * qqOneKeyLogin, 4 calls weixinOneKeyLogin, 1 calls checkPhoneForReset, and any other value,
 * including a missing key read as 0, calls checkPhoneRegistered.
 */
package com.android.mmj.sports.activity;

class PhoneCheckDispatchTask implements Runnable {

    public void run() {
            try {
                if (activity.extras.getInt("type") == 3) {
                    activity.qqOneKeyLogin(mobile);
                } else if (activity.extras.getInt("type") == 4) {
                    activity.weixinOneKeyLogin(mobile);
                } else if (activity.extras.getInt("type") == 1) {
                   activity.checkPhoneForReset(mobile);
                } else {
                    activity.checkPhoneRegistered(mobile);
                }
            } catch (Exception e) {
                // Exceptions from the chosen call are only logged.
                e.printStackTrace();
            }
    }

    final RegisterActivity2 activity;
    private final String mobile;

    PhoneCheckDispatchTask(RegisterActivity2 activity, String mobile) {
        super();
        this.activity = activity;
        this.mobile = mobile;
    }
}
