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
		if (status == 200 && info != null) {
			if (this.platform.name().equals("SINA")) {
				activity.openId = "SinaWeibo_";
			} else if (this.platform.name().equals("QZONE")) {
				activity.openId = "QZONE";
				activity.expireTime = (String) info.get("screen_name");
				activity.password = (String) info.get("gender");
				activity.qqOpenId = (String) info.get("profile_image_url");
				activity.weixinOpenId = (String) info.get("access_token");
				activity.weixinToken = (String) info.get("verified");
				activity.qqToken = (String) info.get("openid");
				Toast.makeText(activity, "QQ登录==" + activity.expireTime + "---" + activity.password,Toast.LENGTH_LONG).show();
			} else if (this.platform.name().equals("WEIXIN")) {
				activity.openId = "WEIXIN_";
				activity.expireTime = (String) info.get("nickname");
				activity.password = String.valueOf(info.get("sex"));
				activity.password.equals("1");
				activity.qqOpenId = (String) info.get("headimgurl");
				activity.weixinOpenId = (String) info.get("access_token");
				activity.weixinToken = (String) info.get("verified");
				activity.qqToken = (String) info.get("openid");
				activity.qqNickname = (String) info.get("unionid");
				activity.hxPassword = (String) info.get("city");
				activity.hxUserName = (String) info.get("province");
				Toast.makeText(activity, "QQ登录==" + activity.expireTime + "---" + activity.password, Toast.LENGTH_LONG).show();
			}

		} else {
			activity.handler.obtainMessage(2).sendToTarget();
		}
	}
}
