/*
 * Main-thread dispatcher for ImproveInfo4's profile save. Code 0 shows a generic error, 1
 * completes the save and starts chat login, 2 toasts the server's message, 3 shows a height picked
 * on the wheel, and 4 opens HomeTabActivity. Other codes are ignored.
 */
package com.android.mmj.sports.activity;

import java.util.Iterator;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActivityStack;

class SaveInfoHandler extends Handler {
    final ImproveInfo4 owner;

    SaveInfoHandler(final ImproveInfo4 owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 0:
                this.owner.dismissLoading();
                Toast toast = Toast.makeText(this.owner, this.owner.getString(R.string.error),
                        Toast.LENGTH_SHORT);
                toast.show();
                return;
            case 1:
                // All stacked sign-up screens are finished and the stack cleared before chat login
                // begins.
                Iterator<Activity> it = ActivityStack.getInstance().getActivities().iterator();
                while (it.hasNext()) {
                    it.next().finish();
                }
                ActivityStack.getInstance().clearActivities();
                this.owner.prefs.edit().putString("nickname", this.owner.extras.getString("nickname")).commit();
                // msg.obj must be non-null here; UpdateUserInfoTask sends the nickname from
                // extras.
                this.owner.loginChat(msg.obj.toString());
                return;
            case 2:
                this.owner.dismissLoading();
                Toast errorToast = Toast.makeText(this.owner, msg.obj.toString(), Toast.LENGTH_SHORT);
                errorToast.show();
                return;
            case 3:
                // The height arrives as a boxed Integer from WheelIntCallback and is kept as text,
                // e.g. 172 becomes "172"; the edit field is updated only if it exists.
                this.owner.height = msg.obj.toString();
                if (this.owner.heightEdit != null) {
                    this.owner.heightEdit.setText(this.owner.height);
                }
                return;
            case 4:
                this.owner.dismissLoading();
                intent = new Intent(this.owner, HomeTabActivity.class);
                this.owner.startActivity(intent);
                this.owner.finish();
                return;
            default:
                return;
        }
    }
}
