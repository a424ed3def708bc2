/*
 * OAuth callbacks for LoginMainActivity: only onComplete moves the flow on, while start, error and
 * cancel just show a toast.
 */
package com.android.mmj.sports.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class LoginMainAuthListener implements SocializeListeners.UMAuthListener {
	final LoginMainActivity activity;

	LoginMainAuthListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		Toast.makeText(activity, "111", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		Toast.makeText(activity, "2222", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		String uid = value.getString("openid");
		// TextUtils.isEmpty treats a null openid and an empty one alike, so either ends with the
		// failure toast instead of fetching the platform profile.
		if (!TextUtils.isEmpty(uid)) {
			activity.fetchPlatformInfo(platform);
		} else {
			Toast.makeText(activity, "授权失败...", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, "授333", Toast.LENGTH_SHORT).show();
	}
}
