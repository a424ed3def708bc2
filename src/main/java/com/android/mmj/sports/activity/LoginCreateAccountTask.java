/*
 * Worker task that registers the signed-in user with the chat server, using the stored uid as the
 * name and its MD5 as the password. It reports the outcome on the UI thread through the activity
 * held by the login handler.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class LoginCreateAccountTask implements Runnable {
           final LoginHandler handler;
           private final String networkErrorMsg;
           private final String userExistsMsg;
           private final String permissionDeniedMsg;
           private final String registerFailedMsg;

           LoginCreateAccountTask(LoginHandler handler, String networkErrorMsg, String userExistsMsg, String permissionDeniedMsg, String registerFailedMsg) {
               this.handler = handler;
               this.networkErrorMsg = networkErrorMsg;
               this.userExistsMsg = userExistsMsg;
               this.permissionDeniedMsg = permissionDeniedMsg;
               this.registerFailedMsg = registerFailedMsg;
           }

           @Override
           public void run() {
               try {
                   String userId = String.valueOf(handler.activity.prefs.getInt("uid", 0));
                   String password = AppUtils.md5(String.valueOf(handler.activity.prefs.getInt("uid", 0)));
                   // A missing uid gives "0" and the MD5 of "0". This call blocks, and a failure
                   // arrives as the EaseMobException caught below.
                   EMChatManager.getInstance().createAccountOnServer(userId, password);
                   handler.activity.runOnUiThread(new AccountCreatedRunnable(this));
               } catch (final EaseMobException e) {
                   // The exception and all four prepared messages go to AccountErrorRunnable,
                   // which runs on the UI thread.
                   handler.activity.runOnUiThread(new AccountErrorRunnable(this, e, networkErrorMsg, userExistsMsg, permissionDeniedMsg, registerFailedMsg));
               }
           }


     }
