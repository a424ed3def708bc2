/*
 * Main-thread message handler for the account-info screen. Code 0 shows msg.obj as a short toast,
 * 1 rebuilds the PhotoHelper and avatar target file, and 2 shows the weight-update error.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.util.PhotoHelper;

class AccountInfoHandler extends Handler {
	final MyAccountInfo info;

	AccountInfoHandler(MyAccountInfo myAccountInfo) {
		this.info = myAccountInfo;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		// UpdateAgeTask sends this with the server's Msg text as obj, so obj must be non-null
		// here.
		case 0:
			Toast.makeText(info, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// AvatarApplyTask sends this after a successful upload, so the helper and the avatar
			// file object are recreated for the next pick.
			info.imageHelper = new PhotoHelper(info);
			info.avatarFile = info.imageHelper.createFile("/mamaji/temp/avatar",
					"myAvatar.jpg");
			break;
		case 2:
			Toast.makeText(info, info.getString(R.string.update_weight_error),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
