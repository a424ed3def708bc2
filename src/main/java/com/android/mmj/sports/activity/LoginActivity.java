/*
 * Login screen where a phone and password go to MysqlLoginTask, and the two platform buttons run
 * OAuth before their own login tasks. The login replies come back through handleLoginResponse on a
 * worker thread. It writes the session to shared preferences and then passes every further step to
 * LoginHandler as numbered messages.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** 登录: phone and password, or a QQ/WeChat sign-in. */
public class LoginActivity extends Activity implements View.OnClickListener {
	SharedPreferences prefs;
	Handler handler = new LoginHandler(this);
	ProgressDialog loadingDialog;
	Button loginButton;
	EditText phoneEdit;
	EditText passwordEdit;
	String mobile;
	String password;
	String nick;
	int isChatRegistered;
	/**
	 * 0 marks the phone login; 3 and 4 mark the third-party logins, whose stored phone and
	 * password come from the server reply.
	 */
	int loginType;
	String platformName, platformNick, platformSex, platformImage, accessToken, verified, openId,
			unionId, platformCity, platformProvince;
	/**
	 * Local store for the signed-in user, created in handleLoginResponse once the uid is known;
	 * LoginLatestWeightTask and keepDefaultWeight write the weight into it.
	 */
	SportDataDao userProfile;
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		ActionBarHelper titleBar = new ActionBarHelper(this, null, new OpenRegisterClickListener(this));
		titleBar.setTitleResource(R.string.login);
		titleBar.setRightText(getString(R.string.register));
		phoneEdit = (EditText) findViewById(R.id.user);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		loginButton = (Button) findViewById(R.id.btn_login);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			phoneEdit.setText(extras.getString("mobile"));
			passwordEdit.setText(extras.getString("pwd"));
		}
		loginButton.setOnClickListener(this);
		findViewById(R.id.forgot).setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.weixin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			mobile = phoneEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// Validation runs on the UI thread before any dialog or thread, so a bad phone or a
			// password under 6 characters only shows a toast.
			if (!AppUtils.isValidPhone(mobile)) {
				Toast.makeText(this, R.string.error_nobile, Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6) {
				Toast.makeText(this, R.string.error_pwd_lenth, Toast.LENGTH_SHORT).show();
			} else {
				loginType = 0;
				loadingDialog = AppUtils.createLoadingDialog(this, false, getString(R.string.logining), null);
				new Thread(new MysqlLoginTask(this)).start();
			}
			break;
		case R.id.forgot:
			// Type 1 is the reset path that InputPwdActivity finishes; this screen closes when it
			// opens.
			startActivity(new Intent(this, RegisterActivity2.class).putExtra("type", 1));
			finish();
			break;
		case R.id.qq:
			socialService.doOauthVerify(this, SHARE_MEDIA.QZONE, new ThirdPartyAuthListener(this));
			break;
		case R.id.weixin:
			socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new ThirdPartyAuthListener(this));
			break;
		}
	}

	/** Runs on worker threads: stores the session and goes on through the handler only. */
	void handleLoginResponse(JSONObject json, Boolean success) throws Exception {
		// A failed reply posts message 0 with the server's "Msg" text and stores nothing.
		if (!success) {
			handler.obtainMessage(0, json.getString("Msg")).sendToTarget();
			return;
		}
		JSONObject user = json.getJSONObject("ResultData");
		nick = user.getString("User_Nick");
		isChatRegistered = user.getInt("Register_HX");
		// For loginType 3 or 4 the phone comes from User_Phone and the password from Opwd, first
		// URL-decoded and then decrypted with AesCrypto's default key; the phone login keeps what
		// was typed.
		boolean thirdParty = loginType == 3 || loginType == 4;
		// commit blocks until the data is written, so the uid and credentials are in place before
		// any message below is handled.
		prefs.edit().putInt("uid", user.getInt("ID"))
				.putString("mobile", thirdParty ? user.getString("User_Phone") : mobile)
				.putString("pwd", thirdParty ? AesCrypto.decryptWithDefaultKey(
						URLDecoder.decode(user.getString("Opwd"), "utf-8")) : password)
				.putString("nickname", nick)
				.putString("image_url", "https://idapi.vendor.example" + user.getString("User_Img")).commit();
		userProfile = new SportDataDao(user.getInt("ID"), this);
		// An empty or null nick posts message 5 with the whole reply and skips saving the user
		// row.
		if (TextUtils.isEmpty(nick)) {
			handler.obtainMessage(5, json).sendToTarget();
		} else {
			saveUserRow(json);
			// When Register_HX equals 1 the latest-weight fetch starts; any other value posts
			// message 8 instead.
			if (isChatRegistered == 1) {
				new Thread(new LoginLatestWeightTask(this)).start();
			} else {
				handler.obtainMessage(8).sendToTarget();
			}
		}
	}

	/** Keeps the user row of a login reply in the local store. */
	void saveUserRow(JSONObject json) throws JSONException {
		SportDataDao.saveUserFromJson(userProfile, json.getJSONObject("ResultData"));
	}

	void addThirdPartyData(SHARE_MEDIA platform) {
		socialService.getPlatformInfo(this, platform, new ThirdPartyDataListener(this, platform));
	}

	void startQqLogin() {
		new Thread(new QqOpenIdLoginTask(this)).start();
	}

	void startWeixinLogin() {
		new Thread(new WeixinOneKeyLoginTask(this)).start();
	}

	void loginChat(String nickname) {
		String uid = String.valueOf(prefs.getInt("uid", 0));
		// The chat user name is the uid and the password is its MD5, the pair
		// LoginCreateAccountTask registers; a missing uid becomes "0".
		EMChatManager.getInstance().login(uid, AppUtils.md5(uid), new ChatLoginCallback(this, nickname));
	}

	void syncContacts() throws EaseMobException {
		// The contact names are read on the calling thread, so an EaseMobException reaches the
		// caller before FetchUserInfoTask starts.
		new Thread(new FetchUserInfoTask(this, EMContactManager.getInstance().getContactUserNames())).start();
	}

	void startDevicesFetch() {
		new Thread(new FetchDevicesTask(this)).start();
	}

	/** The latest weight could not be read (none yet): keep the default and go on to chat. */
	void keepDefaultWeight() {
		// Posts message 1, the same message a successful weight read sends, so both paths continue
		// alike.
		userProfile.setWeight(60F);
		handler.obtainMessage(1).sendToTarget();
	}

	void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
