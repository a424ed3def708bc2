/*
 * Final password screen shared by several flows. onCreate reads the mobile number and any
 * third-party sign-in extras. The finish button stores the typed password and starts the one
 * worker task chosen by the "type" extra. The tasks report back through PwdHandler, and
 * loadContacts and onChatAccountCreated are the follow-up steps that start chat initialisation and
 * the chat login.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;
import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;

/** 设置密码: ends registration (type 2), reset (1) or a QQ (3) / WeChat (4) bind. */
public class InputPwdActivity extends Activity implements View.OnClickListener {
	SharedPreferences prefs;
	Bundle extras;
	/**
	 * This value is read once in onCreate and consulted only in onClick's switch.
	 */
	int registerType;
	String mobileNumber;
	String password;
	int mode;
	String extraText;
	String openId, accessToken, qqNick, qqSex, qqImage, weixinNick, weixinSex, weixinImage, weixinProvince,
			weixinCity, unionId;
	EditText passwordEdit;
	Button finishButton;
	ProgressDialog loadingDialog;
	/**
	 * PwdHandler receives the worker tasks' results on the UI thread.
	 */
	Handler handler = new PwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getpwd);
		ActivityStack.getInstance().addActivity(this);
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		ActionBarHelper titleBar = new ActionBarHelper(this, new PwdExitClickListener(this), null);
		titleBar.setTitleResource(R.string.input_pwd);
		titleBar.setLeftIconResource(R.drawable.left);
		extras = getIntent().getExtras();
		registerType = extras.getInt("type");
		mobileNumber = extras.getString("mobile");
		// Bundle.getString gives null for any key the caller did not put, so a plain registration
		// leaves all the third-party fields null.
		openId = extras.getString("OpenId");
		accessToken = extras.getString("AccessToken");
		qqNick = extras.getString("Qq_nick");
		qqSex = extras.getString("Qq_sex");
		qqImage = extras.getString("Qq_img");
		weixinNick = extras.getString("weixin_nick");
		weixinSex = extras.getString("weixin_sex");
		weixinImage = extras.getString("weixin_img");
		weixinProvince = extras.getString("weixin_Province");
		weixinCity = extras.getString("weixin_City");
		unionId = extras.getString("UnionId");
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		finishButton = (Button) findViewById(R.id.register_finish_btn);
		passwordEdit.addTextChangedListener(new PwdLengthWatcher(this));
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The password is stored on the activity so the worker task started below can read it.
		password = passwordEdit.getText().toString();
		loadingDialog = AppUtils.createLoadingDialog(this, false, getString(R.string.registering), null);
		switch (registerType) {
		case 1:
			new Thread(new PasswordRetrieveTask(this)).start();
			break;
		case 2:
			new Thread(new RegisterTask(this)).start();
			break;
		case 3:
			new Thread(new QqOneKeyLoginTask(this, mobileNumber)).start();
			break;
		case 4:
			new Thread(new WeixinLoginTask(this, mobileNumber)).start();
			break;
		}
	}

	void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	void loadContacts() {
		new Thread(new ChatInitTask(this)).start();
	}

	void onChatAccountCreated() {
		String uid = String.valueOf(prefs.getInt("uid", 0));
		// Logs in with the uid as the user name and its MD5 as the password, the same pair
		// LoginCreateAccountTask uses to create the chat account; a missing uid becomes "0".
		EMChatManager.getInstance().login(uid, AppUtils.md5(uid), new EaseMobLoginCallback(this));
	}
}
