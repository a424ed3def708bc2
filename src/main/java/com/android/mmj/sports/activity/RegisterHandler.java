/*
 * Main-thread dispatcher for RegisterActivity2 that chains the sign-in steps through message
 * codes: background tasks post a code, and this handler starts the next task or leaves the screen.
 * A typical path is 6, when chat users are saved, then 9 for the register request, or straight to
 * 4. Code 4 starts DeviceLoadTask, which always posts 11 to save the login state and open
 * HomeTabActivity. Code 8 creates the chat account, and its success posts 1, which starts the chat
 * login. Codes 0, 2 and 3 show error toasts.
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

/**
 * 异步请求响应的Handler
 */
class RegisterHandler extends Handler {
    final RegisterActivity2 activity;

    RegisterHandler(RegisterActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            // Final sign-in step: it sets the access_token flag and stores mode as LoginSource
            // before opening HomeTabActivity and finishing this screen.
            case 11:
                activity.hideProgress();
                activity.prefs.edit().putBoolean("access_token", true).commit();
                activity.prefs.edit().putInt("LoginSource", activity.mode).commit();
                Toast.makeText(activity, activity.getString(R.string.login_succese), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, HomeTabActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 4:
                loadDevices();
                break;

            // This goes to PerfectDataActivity instead of the home screen.
            case 5:
                activity.hideProgress();
                Intent profileIntent = new Intent(activity, PerfectDataActivity.class);
                activity.startActivity(profileIntent);
                activity.finish();
                break;

            case 9:
                startRegisterRequest();
                break;

            case 8:
                registerChatAccount();
                break;

            // Starts the weight fetch on the activity.
            case 7:
                activity.fetchLatestWeight();
                break;

            // msg.obj carries the user map from LoadChatUsersTask. An isChatRegistered of 1 skips
            // the register request and loads devices at once; any other value runs 9 first.
            case 6:
                activity.hideProgress();
                ChatUserStore.saveUsers(activity, msg);
                // A failed nick update is only logged and does not stop the flow.
                if (!EMChatManager.getInstance().updateCurrentUserNick(activity.userNick))
                    Log.e("RegisterActivity2", "update current user nick fail");
                if (activity.isChatRegistered == 1) {
                    activity.handler.obtainMessage(4).sendToTarget();
                } else {
                    activity.handler.obtainMessage(9).sendToTarget();
                }
                break;

            case 0:
                // The dialog is dismissed only when it is showing, but the msg.obj text toast is
                // shown either way, so obj must be non-null.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                activity.loginEasemob(activity.userNick);
                break;

            case 2:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.loginfail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.loginfail), Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity, activity.getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs RegisterRequestTask on a new thread. Only its success posts 4.
     */
    private void startRegisterRequest() {
        (new Thread(new RegisterRequestTask(this))).start();
    }

    /**
     * Used by case 4. The try covers only thread creation and start; DeviceLoadTask handles its
     * own errors.
     */
    public void loadDevices() {
        try {
            (new Thread(new DeviceLoadTask(this))).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message strings are looked up here on the main thread and passed into ChatAccountTask,
     * so neither that task nor its error task reads resources.
     */
    private void registerChatAccount() {
        activity.getResources().getString(R.string.Registered_successfully);
        String networkErrorMsg = activity.getResources().getString(R.string.network_anomalies);
        String userExistsMsg = activity.getResources().getString(R.string.User_already_exists);
        String noPermissionMsg = activity.getResources().getString(R.string.registration_failed_without_permission);
        String registrationFailedMsg = activity.getResources().getString(R.string.Registration_failed);
        (new Thread(new ChatAccountTask(this, networkErrorMsg, userExistsMsg, noPermissionMsg,
                registrationFailedMsg))).start();
    }


}
