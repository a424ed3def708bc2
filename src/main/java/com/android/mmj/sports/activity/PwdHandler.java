/*
 * Main-thread dispatcher for InputPwdActivity's registration and password reset flow, keyed on
 * message codes that background tasks post. Registration goes from 9, which creates the chat
 * account on a new thread, to 10, where the owner continues. ChatInitTask's 6 stores users and
 * chains into 1, which opens PerfectDataActivity. Reset success is 5, reset failure 4, server
 * rejections 2 and generic errors 0. Codes 3, 7, 8 and unknown ones are ignored.
 */
package com.android.mmj.sports.activity;

import java.util.Iterator;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActivityStack;

class PwdHandler extends Handler {
    final InputPwdActivity owner;

    PwdHandler(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 0:
                this.owner.dismissLoading();
                Toast.makeText(this.owner, this.owner.getString(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Extras captured by InputPwdActivity are forwarded only for registerType 3 or 4.
                Intent profileIntent = new Intent(this.owner, PerfectDataActivity.class);
                int type = this.owner.registerType;
                if (type == 3 || type == 4) {
                    profileIntent.putExtras(this.owner.extras);
                }
                this.owner.startActivity(profileIntent);
                // Every stacked registration screen is finished and the stack cleared, so Back
                // from the profile screen cannot return into registration.
                Iterator<Activity> registerStack = ActivityStack.getInstance().getActivities().iterator();
                while (registerStack.hasNext()) {
                    registerStack.next().finish();
                }
                ActivityStack.getInstance().clearActivities();
                this.owner.finish();
                Toast.makeText(this.owner, this.owner.getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                this.owner.finish();
                return;
            case 2:
                this.owner.dismissLoading();
                Toast.makeText(this.owner, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                return;
            // default sits among the cases, but Java still matches cases 4 to 10 first; only
            // unlisted codes land here.
            case 3:
            case 7:
            case 8:
            default:
                return;
            case 4:
                this.owner.dismissLoading();
                Toast.makeText(this.owner, this.owner.getString(R.string.reset_pwd_fail), Toast.LENGTH_SHORT).show();
                return;
            // Reset success repeats case 1's stack cleanup but sends the user to LoginActivity.
            case 5:
                this.owner.dismissLoading();
                intent = new Intent(this.owner, LoginActivity.class);
                this.owner.startActivity(intent);
                Iterator<Activity> resetStack = ActivityStack.getInstance().getActivities().iterator();
                while (resetStack.hasNext()) {
                    resetStack.next().finish();
                }
                ActivityStack.getInstance().clearActivities();
                this.owner.finish();
                Toast.makeText(this.owner, this.owner.getString(R.string.resetpwd_success), Toast.LENGTH_SHORT).show();
                return;
            case 6:
                // After the users are stored, message 1 is queued rather than run inline, so
                // navigation happens in a later pass of the message loop.
                ChatUserStore.saveUsers(this.owner, msg);
                this.owner.handler.obtainMessage(1).sendToTarget();
                return;
            case 9:
                this.owner.getResources().getString(R.string.Registered_successfully);
                // Strings are read here on the main thread and handed to CreateAccountTask, so its
                // thread needs no Resources access.
                String networkErrorMsg = this.owner.getResources().getString(R.string.network_anomalies);
                String userExistsMsg = this.owner.getResources().getString(R.string.User_already_exists);
                String noPermissionMsg = this.owner.getResources().getString(R.string.registration_failed_without_permission);
                String registrationFailedMsg = this.owner.getResources().getString(R.string.Registration_failed);
                new Thread(new CreateAccountTask(this, networkErrorMsg, userExistsMsg, noPermissionMsg, registrationFailedMsg)).start();
                return;
            case 10:
                this.owner.onChatAccountCreated();
                return;
        }
    }
}
