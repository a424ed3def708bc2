/*
 * Turns the result messages of a password change into UI feedback on the handler's thread.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class ChangePwdHandler extends Handler {

	final ChangePwdActivity activity;

	ChangePwdHandler(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Message code 1 means success and carries the new password in obj. Code 0 shows the
		// save-error string, code 2 shows the text carried in obj, and any other code is ignored.
		switch (msg.what) {
			case 1:
				// The new password is written to prefs before the screen finishes, so later reads
				// of pwd see it.
				activity.prefs.edit().putString("pwd",
						msg.obj.toString()).commit();

				Toast.makeText(
						activity,
						activity.getString(R.string.accmanage_pwd_suc),
						Toast.LENGTH_SHORT).show();
				activity.finish();
	
				break;
			case 0:
				Toast.makeText(
						activity,
						activity.getString(R.string.accmanage_pwdsave_erro),
						Toast.LENGTH_SHORT).show();
	
				break;

			case 2:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
		}
	}

}
