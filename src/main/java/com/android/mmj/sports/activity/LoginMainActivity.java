/*
 * Sign-in screen with two platform buttons and a register button. A platform button runs OAuth
 * through LoginMainAuthListener, which calls fetchPlatformInfo. Later steps reach loginEaseMob and
 * syncContacts from the listeners and LoginResultHandler.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.mmj.sports.R;
import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/** Earlier sign-in screen (QQ, WeChat, register); nothing starts it. */
public class LoginMainActivity extends Activity implements View.OnClickListener {
	SharedPreferences prefs;
	/**
	 * LoginResultHandler brings worker and callback results back to the UI thread.
	 */
	Handler handler = new LoginResultHandler(this);
	String platformName, platformNick, platformSex, platformImage, accessToken, verified, openId, unionId, platformCity,
			platformProvince;
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_main);
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		findViewById(R.id.btn1_layout).setOnClickListener(this);
		findViewById(R.id.btn2_layout).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1_layout:
			socialService.doOauthVerify(this, SHARE_MEDIA.QZONE, new LoginMainAuthListener(this));
			break;
		case R.id.btn2_layout:
			socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new LoginMainAuthListener(this));
			break;
		case R.id.btn_register:
			// Type 2 opens the registration path that InputPwdActivity completes.
			startActivity(new Intent(this, RegisterActivity2.class).putExtra("type", 2));
			break;
		}
	}

	void fetchPlatformInfo(SHARE_MEDIA platform) {
		socialService.getPlatformInfo(this, platform, new ThirdPartyUserInfoListener(this, platform));
	}

	void loginEaseMob() {
		// The user name is the "uid" preference read as a string; the password is the MD5 of "qq"
		// followed by the "openid" preference.
		EMChatManager.getInstance().login(prefs.getString("uid", ""),
				AppUtils.md5("qq" + prefs.getString("openid", "")), new QqChatLoginCallback(this));
	}

	void syncContacts() {
		// FriendListLoadTask loads the friend list on its own thread.
		new Thread(new FriendListLoadTask(this)).start();
	}

	/** This screen shows no progress dialog. */
	void dismissProgress() {
	}
}
