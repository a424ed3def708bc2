/*
 * Reports a failed account creation on the UI thread. It hides the loading dialog if the login
 * activity is still alive, picks one of four message texts by the EaseMob error code, and shows it
 * as a short toast. The texts come in through the constructor, so this runnable does no resource
 * lookups itself.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.easemob.exceptions.EaseMobException;

class AccountErrorRunnable implements Runnable {
       final LoginCreateAccountTask parent;
       private final EaseMobException exception;
       private final String networkErrorMsg;
       private final String userExistsMsg;
       private final String permissionDeniedMsg;
       private final String registerFailedMsg;

       AccountErrorRunnable(LoginCreateAccountTask parent, EaseMobException e, String networkErrorMsg, String userExistsMsg, String permissionDeniedMsg, String registerFailedMsg) {
           this.parent = parent;
           this.exception = e;
           this.networkErrorMsg = networkErrorMsg;
           this.userExistsMsg = userExistsMsg;
           this.permissionDeniedMsg = permissionDeniedMsg;
           this.registerFailedMsg = registerFailedMsg;
       }

       @Override
       public void run() {
           if (!parent.handler.activity.isFinishing()) {
               parent.handler.activity.dismissLoading();
           }
           // Only -1001, -1015 and -1021 get their own text. Any other code falls through to the
           // generic message with the exception's message appended, so code -1 shows
           // registerFailedMsg followed by getMessage().
           int errorCode = exception.getErrorCode();
           if (errorCode == -1001) {
               Toast.makeText(parent.handler.activity.getApplicationContext(), networkErrorMsg, Toast.LENGTH_SHORT).show();
           } else if (errorCode == -1015) {
               Toast.makeText(parent.handler.activity.getApplicationContext(), userExistsMsg, Toast.LENGTH_SHORT).show();
           } else if (errorCode == -1021) {
               Toast.makeText(parent.handler.activity.getApplicationContext(), permissionDeniedMsg, Toast.LENGTH_SHORT).show();
           } else {
               Toast.makeText(parent.handler.activity.getApplicationContext(), registerFailedMsg + exception.getMessage(), Toast.LENGTH_SHORT).show();
           }
       }
   }
