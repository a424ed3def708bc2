/*
 * Main-thread dispatcher for the login flow: background tasks post numbered messages, and this
 * handler turns each one into the next step or a final UI result. Code 1 starts the chat login, 6
 * stores the fetched users and then branches to 9 or 4, 9 runs the chat registration check, 4
 * fetches devices, and 11 finishes the login. Codes 2, 3 and 0 end the flow with a toast.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.sports.R;
import com.easemob.chat.EMChatManager;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
       final LoginActivity activity;

       LoginHandler(LoginActivity activity) {
           super();
           this.activity = activity;
       }

       @Override
       public void handleMessage(Message msg) {
           switch (msg.what) {
               case 1:
                   activity.loginChat(activity.nick);
                   break;
               case 4:
                   activity.startDevicesFetch();
                   break;
               case 9:
                   startHxRegisterCheck();
                   break;
               case 8:
                   startAccountCreation();
                   break;
               // Cases 2, 3 and 0 differ only in their toast text. Case 0 calls toString on
               // msg.obj, so its sender must attach a non-null object.
               case 2:
                   if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                       activity.loadingDialog.dismiss();
                   }
                   Toast.makeText(activity, activity.getString(R.string.loginfail), Toast.LENGTH_SHORT).show();
                   break;
               case 5:
                   // Case 5 expects a JSONObject in msg.obj. If saveUserRow throws a
                   // JSONException, the profile screen still opens and this activity finishes.
                   activity.dismissLoading();
                   try {
                       JSONObject loginReply = (JSONObject) msg.obj;
                       activity.saveUserRow(loginReply);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   activity.startActivity(new Intent(activity, PerfectDataActivity.class));
                   activity.finish();
                   break;
               case 6:
                   activity.dismissLoading();
                   // saveUsers reads the user map from the message itself, which is the map
                   // FetchUserInfoTask posts.
                   ChatUserStore.saveUsers(activity, msg);
                   boolean nickUpdated = EMChatManager.getInstance().updateCurrentUserNick(activity.nick);
                   if (!nickUpdated) {
                       Log.e("LoginActivity", "update current user nick fail");
                   }
                   // A value of 1 skips the registration check and goes straight to the device
                   // fetch; any other value runs message 9 first.
                   if (activity.isChatRegistered == 1) {
                       activity.handler.obtainMessage(4).sendToTarget();
                   } else {
                       activity.handler.obtainMessage(9).sendToTarget();
                   }
                   break;
               case 7:
                   activity.keepDefaultWeight();
                   break;
               case 3:
                   if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                       activity.loadingDialog.dismiss();
                   }
                   Toast.makeText(activity, activity.getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
                   break;
               case 0:
                   if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                       activity.loadingDialog.dismiss();
                   }
                   Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                   break;
               case 11:
                   activity.dismissLoading();
                   // Case 11 is the single success exit. It commits access_token and isFirstIn
                   // before the home screen starts, and saves loginType as LoginSource, for
                   // example 3 for QZONE or 4 for WEIXIN.
                   activity.prefs.edit().putBoolean("access_token", true).commit();
                   activity.prefs.edit().putBoolean("isFirstIn", false).commit();
                   activity.prefs.edit().putInt("LoginSource", activity.loginType).commit();
                   Toast.makeText(activity, activity.getString(R.string.login_succese), Toast.LENGTH_SHORT).show();
                   activity.startActivity(new Intent(activity, HomeTabActivity.class));
                   activity.finish();
                   break;
           }
       }

    private void startHxRegisterCheck() {
        new Thread(new HxRegisterCheckTask(this)).start();
    }

    /**
     * All message texts are resolved here on the main thread before the worker starts.
     */
    private void startAccountCreation() {
        String registeredMsg = activity.getResources().getString(R.string.Registered_successfully);
        String networkErrorMsg = activity.getResources().getString(R.string.network_anomalies);
        String userExistsMsg = activity.getResources().getString(R.string.User_already_exists);
        String noPermissionMsg = activity.getResources().getString(R.string.registration_failed_without_permission);
        String registrationFailedMsg = activity.getResources().getString(R.string.Registration_failed);
        new Thread(new LoginCreateAccountTask(this, networkErrorMsg, userExistsMsg, noPermissionMsg, registrationFailedMsg)).start();
    }


}
