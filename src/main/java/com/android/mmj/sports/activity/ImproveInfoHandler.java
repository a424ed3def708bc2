/*
 * Drives the profile-setup flow of ImproveInfo1 from worker messages on the handler's thread. Code
 * 1 saves the nickname and starts chat login with obj's text. Code 4 opens HomeTabActivity and
 * finishes, code 2 toasts obj, and code 0 toasts the generic error.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class ImproveInfoHandler extends Handler {

	final ImproveInfo1 activity;
	
	ImproveInfoHandler(ImproveInfo1 improveInfo) {
		activity = improveInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 4:
				activity.dismissProgress();
				activity.startActivity(new Intent(activity, HomeTabActivity.class));
				activity.finish();
				break;
			case 2:
				activity.dismissProgress();
				Toast.makeText(activity,msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			case 0:
				activity.dismissProgress();
				Toast.makeText(activity,activity.getString(R.string.error),Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// This branch doesn't dismiss the progress dialog, so it stays up while loginChat
				// runs. The nickname is stored before that call.
				activity.prefs.edit().
						putString("nickname",activity.nicknameInput.getText().toString().trim())
						.commit();
				activity.loginChat(msg.obj.toString());
				break;
		}
	}

}
