/*
 * Receives the profile the social SDK fetched after a third-party sign-in and copies it into
 * LoginMainActivity fields. The platform enum name picks which keys are read; any other name
 * leaves the fields as they were. A status other than 200, or a null map, sends code 2 to the
 * screen's handler instead.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class ThirdPartyUserInfoListener implements SocializeListeners.UMDataListener {
	final LoginMainActivity activity;
	private final SHARE_MEDIA platform;

	ThirdPartyUserInfoListener(LoginMainActivity activity, SHARE_MEDIA platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onStart() {
		Toast.makeText(activity, "444.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// For example, status 200 with a map fills the fields, while status 200 with null, or
		// status 500, posts code 2.
		if (status == 200 && info != null) {
			if (this.platform.name().equals("SINA")) {
				// SINA only sets the platform name and reads no profile keys.
				activity.platformName = "SinaWeibo_";
			} else if (this.platform.name().equals("QZONE")) {
				activity.platformName = "QZONE";
				// The casts assume the SDK stores strings under these keys; a value of another
				// type throws ClassCastException.
				activity.platformNick = (String) info.get("screen_name");
				activity.platformSex = (String) info.get("gender");
				activity.platformImage = (String) info.get("profile_image_url");
				activity.accessToken = (String) info.get("access_token");
				activity.verified = (String) info.get("verified");
				activity.openId = (String) info.get("openid");
				Toast.makeText(activity, "QQ登录==" + activity.platformNick + "---" + activity.platformSex,Toast.LENGTH_LONG).show();
			} else if (this.platform.name().equals("WEIXIN")) {
				activity.platformName = "WEIXIN_";
				activity.platformNick = (String) info.get("nickname");
				// String.valueOf turns a missing sex into the text "null" rather than a null
				// reference, unlike the casts used for the other keys.
				activity.platformSex = String.valueOf(info.get("sex"));
				activity.platformSex.equals("1");
				activity.platformImage = (String) info.get("headimgurl");
				activity.accessToken = (String) info.get("access_token");
				activity.verified = (String) info.get("verified");
				activity.openId = (String) info.get("openid");
				activity.unionId = (String) info.get("unionid");
				activity.platformCity = (String) info.get("city");
				activity.platformProvince = (String) info.get("province");
				Toast.makeText(activity, "QQ登录==" + activity.platformNick + "---" + activity.platformSex, Toast.LENGTH_LONG).show();
			}

		} else {
			activity.handler.obtainMessage(2).sendToTarget();
		}
	}
}
