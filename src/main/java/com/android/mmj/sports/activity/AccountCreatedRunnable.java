/*
 * Runs after an account is created: unless the activity is finishing, it stores the saved uid as
 * the application's user name. It then always posts message 1, which LoginHandler maps to starting
 * the chat login.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;

class AccountCreatedRunnable implements Runnable {
         final LoginCreateAccountTask parent;

         AccountCreatedRunnable(LoginCreateAccountTask parent) {
             this.parent = parent;
         }

         @Override
         public void run() {
             if (!parent.handler.activity.isFinishing()) {
                 LeSeeApplication.getInstance().setUserName(String.valueOf(parent.handler.activity.prefs.getInt("uid", 0)));
             }
             parent.handler.activity.handler.obtainMessage(1).sendToTarget();
         }
     }
