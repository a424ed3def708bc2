/*
 * Handles the phone-number step for four cases chosen by the "type" extra: registration, password
 * reset, and binding a phone to a QQ or weixin sign-in. The next button checks the number locally,
 * then starts a worker thread that runs PhoneCheckDispatchTask. The check and one-key methods post
 * to the server and give the parsed JSON reply to tasks run with runOnUiThread. A successful login
 * reply goes through handleResponse, which decrypts the password, writes shared preferences and
 * then the local user table, and starts DeviceDataTask. Errors and navigation requests are sent as
 * messages to handler.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;
import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity2 extends BaseActivity implements
		View.OnClickListener {
	private EditText phoneEdit;
	private TextView licensingText;
	private TextView hintText;
	Button nextButton;
	ProgressDialog progressDialog;
	ActionBarHelper titleBar;
	Bundle extras;
	SharedPreferences prefs;
	SportDataDao userManager;
	/**
	 * Holds Register_HX from the login reply.
	 */
	int isChatRegistered;
	String userNick;
	String password;
	String openId;
	String accessToken;
	String qqNick;
	String qqSex;
	String qqImage;
	String weixinNick;
	String weixinSex;
	String weixinImage;
	String weixinProvince;
	String weixinCity;
	String unionId;
	String mobile;
	private Boolean resetMode = false;
	/**
	 * modeValue and mode both stay 0 when the activity is started without extras.
	 */
	int modeValue = 0;
	/** The type (1 reset, 2 register, 3 QQ, 4 WeChat) as the helpers read it. */
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		prefs = getSharedPreferences("com.android.mmj.share",
				Context.MODE_MULTI_PROCESS);
		titleBar = new ActionBarHelper(this, null, new LoginClickListener(this), true);
		nextButton = (Button) findViewById(R.id.register_btn);
		hintText = (TextView) findViewById(R.id.register_hint_text);
		extras = getIntent().getExtras();
		if (extras != null) {
			modeValue = extras.getInt("type");
			mode = modeValue;
			// Reset and both bind modes hide register_linear2; only plain registration (type 2)
			// keeps it visible.
			if (modeValue == 1) {
				resetMode = true;
				titleBar.setTitleResource(R.string.reset_pwd);
				findViewById(R.id.register_linear2)
						.setVisibility(View.GONE);
			} else if (modeValue == 2) {
				resetMode = false;
				titleBar.setTitleResource(R.string.register);
			} else if (modeValue == 3) {
				resetMode = false;
				titleBar.setTitleResource(R.string.bind_mobile);
				findViewById(R.id.register_linear2)
						.setVisibility(View.GONE);
				hintText.setText(getString(R.string.bind_mobile_to_login));
				nextButton.setText(getString(R.string.next));
				// The sign-in values are kept for the one-key request that later binds this phone
				// number.
				openId = extras.getString("OpenId");
				accessToken = extras.getString("AccessToken");
				qqNick = extras.getString("Qq_nick");
				qqSex = extras.getString("Qq_sex");
				qqImage = extras.getString("Qq_img");
			} else if (modeValue == 4) {
				resetMode = false;
				titleBar.setTitleResource(R.string.bind_mobile);
				findViewById(R.id.register_linear2)
						.setVisibility(View.GONE);
				hintText.setText(getString(R.string.bind_mobile_to_login));
				nextButton.setText(getString(R.string.next));
				openId = extras.getString("OpenId");
				accessToken = extras.getString("AccessToken");
				weixinNick = extras.getString("weixin_nick");
				weixinSex = extras.getString("weixin_sex");
				weixinImage = extras.getString("weixin_img");
				weixinProvince = extras.getString("weixin_Province");
				weixinCity = extras.getString("weixin_City");
				unionId = extras.getString("UnionId");
			}
		}
		titleBar.setRightText(getResources().getString(R.string.login));
		phoneEdit = (EditText) findViewById(R.id.register_phone_edit);
		licensingText = (TextView) findViewById(R.id.register_software_licensing);
		nextButton.setOnClickListener(this);
		licensingText.setOnClickListener(this);
		phoneEdit.requestFocus();
		nextButton.setEnabled(false);
		phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
	}

	@Override
	protected void onResume() {
		// Puts this activity at the front of the ActivityStack list each time it resumes.
		ActivityStack.getInstance().getActivities().add(0, this);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_btn:
			final String phone = phoneEdit.getText().toString();
			// An empty or invalid number is rejected with a toast on the UI thread; only a valid
			// number starts network work.
			if (!"".equals(phone)) {
				if (AppUtils.isValidPhone(phone)) {
					new Thread(new Runnable() {
						@Override
						public void run() {// 判断用户是否注册
							try {
								// run() is called directly, so the dispatch task runs on this
								// worker thread, and any exception it throws lands in the catch
								// below as a bad-network message to handler.
								new PhoneCheckDispatchTask(RegisterActivity2.this, phone).run();
							} catch (Exception e) {
								handler.obtainMessage(0,
										getString(R.string.bad_net_quality))
										.sendToTarget();
							}
						}
					}).start();
				} else {
					Toast.makeText(this, getString(R.string.error_mobile),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, getString(R.string.null_mobile),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.register_software_licensing:// 软件协议
			startActivity(new Intent(this, LicensingActivity.class));
			break;
		}
	}

	private void goToSecurity(String phone) {
		Intent intent = new Intent(this, SecurityActivity.class);
		// The type and phone are added to the same extras bundle this screen was started with, so
		// bind-mode values such as OpenId and AccessToken reach SecurityActivity as well.
		extras.putInt("type", modeValue);
		extras.putString("mobile", phone);
		intent.putExtras(extras);
		startActivity(intent);
	}

	final void checkPhoneRegistered(final String phone) throws Exception,
			JSONException {
		final String json = HttpHelper.postWithHeaders(
				"https://api.sports.example/Login/Null_phone?phone=" + phone, null);
		// A null reply ends the check without any message; otherwise the parsed reply is handled
		// on the UI thread.
		if (json != null) {
			final JSONObject reply = new JSONObject(json);

			runOnUiThread(new PhoneRegisteredCheckTask(this, reply, phone));
		}
	}

	/** Reset: only a registered number goes on to the code step. */
	final void checkPhoneForReset(final String phone) throws Exception {
		final JSONObject reply = new JSONObject(HttpHelper.postWithHeaders(
				"https://api.sports.example/Login/Null_phone?phone=" + phone, null));
		// Success true from this check means the number is free, which for a reset means it is
		// unknown, so the user is told and stays on this screen.
		if (reply.getBoolean("Success")) {
			handler.obtainMessage(0, getString(R.string.phone_not_registered)).sendToTarget();
		} else {
			goToSecurity(phone);
		}
	}

	final void qqOneKeyLogin(final String phone) throws Exception,
			JSONException {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_secret", "YOUR_API_SECRET");
		headers.put("zenlabex_source", "2");

		// Each value is URL-encoded as UTF-8 so that nicknames with spaces or non-ASCII text
		// survive in the query string; String.valueOf turns a missing extra into the text "null"
		// instead of throwing.
		final String json = HttpHelper.postWithHeaders("https://api.sports.example/Login"
				+ "/Qq_One_Key?OpenId=" + URLEncoder.encode(String.valueOf(openId), "utf-8")
				+ "&AccessToken=" + URLEncoder.encode(String.valueOf(accessToken), "utf-8")
				+ "&Qq_nick=" + URLEncoder.encode(String.valueOf(qqNick), "utf-8")
				+ "&Qq_sex=" + URLEncoder.encode(String.valueOf(qqSex), "utf-8")
				+ "&Qq_img=" + URLEncoder.encode(String.valueOf(qqImage), "utf-8")
				+ "&user_phone=" + URLEncoder.encode(phone, "utf-8"), headers);

		if (json != null) {
			final JSONObject reply = new JSONObject(json);
			runOnUiThread(new QqOneKeyReplyTask(this, reply, phone));
		}
	}

	final void weixinOneKeyLogin(final String phone) throws Exception,
			JSONException {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_secret", "YOUR_API_SECRET");
		headers.put("zenlabex_source", "2");

		// Same request shape as the QQ one-key call, plus the province, the city and UnionId, each
		// encoded the same way.
		final String json = HttpHelper.postWithHeaders("https://api.sports.example/Login"
				+ "/Weixin_One_key?OpenId=" + URLEncoder.encode(String.valueOf(openId), "utf-8")
				+ "&AccessToken=" + URLEncoder.encode(String.valueOf(accessToken), "utf-8")
				+ "&weixin_nick=" + URLEncoder.encode(String.valueOf(weixinNick), "utf-8")
				+ "&weixin_sex=" + URLEncoder.encode(String.valueOf(weixinSex), "utf-8")
				+ "&weixin_img=" + URLEncoder.encode(String.valueOf(weixinImage), "utf-8")
				+ "&weixin_Province=" + URLEncoder.encode(String.valueOf(weixinProvince), "utf-8")
				+ "&weixin_City=" + URLEncoder.encode(String.valueOf(weixinCity), "utf-8")
				+ "&UnionId=" + URLEncoder.encode(String.valueOf(unionId), "utf-8")
				+ "&user_phone=" + URLEncoder.encode(phone, "utf-8"), headers);

		if (json != null) {
			final JSONObject reply = new JSONObject(json);
			runOnUiThread(new WeixinOneKeyReplyTask(this, reply, phone));
		}
	}

	public void handleResponse(JSONObject response,
			final Boolean success) throws Exception {
		// success selects the ResultData path; on failure the server's Msg is posted to handler as
		// what 0.
		if (success) {
			final JSONObject user = response.getJSONObject("ResultData");
			userNick = user.getString("User_Nick");
			isChatRegistered = user.getInt("Register_HX");
			// An empty nickname posts Msg as what 5, and in that case nothing is decrypted, saved
			// or synced.
			if (userNick == null || userNick.length() <= 0) {
				handler.obtainMessage(5, response.getString("Msg"))
						.sendToTarget();
			} else {
				if (success) {
					// Opwd arrives URL-encoded, so it is decoded before it is decrypted; password
					// must be set before saveLocalCredentials runs, because that method writes it
					// under "pwd".
					password = AesCrypto.decryptWithDefaultKey(URLDecoder
							.decode(user.getString("Opwd"), "utf-8"));
					saveLocalCredentials(user);
					saveUserInfo(user);
					startUserSync(response, user);
				}
			}
		} else {
			// 显示错误信息
			handler.obtainMessage(0, response.getString("Msg")).sendToTarget();
		}

	}

	private void saveUserInfo(JSONObject user) throws JSONException {
		userManager = new SportDataDao(user.getInt("ID"),
				this);
		// Every stored user is deleted first, so the table then holds only this login's user; an
		// empty User_Height is stored as 170 and "175" as 175, and the weight starts at 0.
		userManager.clearUsers();
		userManager
				.insertUser(
						user.getInt("ID"),
						user.getString("User_Nick"),
						user.getInt("User_Sex") + "",
						(user.getString("User_Age") == null) ? "" : user
								.getString("User_Age"),
						user.getString("User_Height").equals("") ? 170 : Integer
								.valueOf(user.getString("User_Height")),
						0F,
						(user.getString("User_Phone") == null) ? "" : user
								.getString("User_Phone"),
						(user.getString("User_Province") == null) ? "" : user
								.getString("User_Province"),
						(user.getString("User_City") == null) ? "" : user
								.getString("User_City"),
						(user.getString("User_Email") == null) ? "" : user
								.getString("User_Email"),
						(user.getString("User_Qq") == null) ? "" : user
								.getString("User_Qq"),
						(user.getString("User_Weixin") == null) ? "" : user
								.getString("User_Weixin"),
						(user.getString("User_Idcard") == null) ? "" : user
								.getString("User_Idcard"), "https://api.sports.example"
								+ user.getString("User_Img"));
	}

	private void startUserSync(final JSONObject response, final JSONObject user) {
		new Thread(new DeviceDataTask(this, user, response)).start();
	}

	private void saveLocalCredentials(final JSONObject user)
			throws JSONException {
		// Each key is written in its own edit and committed synchronously; the "uid" stored here
		// is what loginEasemob and PerfectDataActivity read later, so this must run before them.
		prefs.edit().putString("mobile", phoneEdit.getText().toString())
				.commit();
		prefs.edit()
				.putString(
						"image_url",
						"https://api.sports.example"
								+ user.getString("User_Img")).commit();
		prefs.edit().putInt("uid", user.getInt("ID")).commit();
		prefs.edit().putString("pwd", password).commit();
		prefs.edit().putString("nickname", user.getString("User_Nick"))
				.commit();
	}

	final void fetchLatestWeight() {
		new Thread(new RegisterLatestWeightTask(this)).start();
	}

	final void hideProgress() {
		// Does nothing when no dialog was ever created or when it is already closed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	protected void loginEasemob(String mobile) {
		// The chat account name is the uid and its password is the md5 of that uid, both read from
		// preferences, so the uid must already be stored; otherwise both fall back to uid 0.
		LeSeeApplication.mobile = mobile;
		EMChatManager.getInstance().login(
				String.valueOf(prefs.getInt("uid", 0)),
				AppUtils.md5(String.valueOf(prefs.getInt("uid", 0))),
				new RegisterChatLoginCallback(this, mobile));
	}

	final void loadContacts() throws EaseMobException {
		// The contact list is read on the calling thread and can throw EaseMobException to the
		// caller; only the follow-up work moves to a new thread.
		final List<String> contactNames = EMContactManager.getInstance()
				.getContactUserNames();
		new Thread(new LoadChatUsersTask(this, contactNames)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens LoginActivity and finishes this screen, and returning true consumes
		// the key so the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * handler is the RegisterHandler that this class posts worker results to; localHandler handles
	 * its own codes: 0 shows a toast, 5 shows a toast and then goes to the security step with the
	 * typed phone, and 6 closes the progress dialog and fetches the latest weight.
	 */
	@SuppressLint("NewApi")
	Handler handler = new RegisterHandler(this), localHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				final String errorMessage = (String) msg.obj;
				Toast.makeText(RegisterActivity2.this, errorMessage,
						Toast.LENGTH_SHORT).show();
				break;
			case 5:
				final String replyMessage = (String) msg.obj;
				Toast.makeText(RegisterActivity2.this, replyMessage,
						Toast.LENGTH_SHORT).show();
				goToSecurity(phoneEdit.getText().toString());
				break;
			case 6:
				hideProgress();
				fetchLatestWeight();
				break;
			}
		}
	};
}
