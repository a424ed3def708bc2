/*
 * SMS code step that leads to InputPwdActivity. onCreate needs extras carrying mobile and
 * registers SmsEventHandler with SMSSDK. The get-code button asks SMSSDK to text a code to that
 * number. The next button moves on only while codeVerified is true, forwarding the same extras,
 * and onDestroy removes the SMSSDK handlers.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;

import cn.smssdk.SMSSDK;

/** 验证码: the SMS code for the number of the register, reset or bind step. */
public class SecurityActivity extends Activity implements View.OnClickListener {
	EditText codeEdit;
	Button nextButton;
	Button codeButton;
	String mobile;
	/**
	 * Starts false, so next is refused with a toast until it is set.
	 */
	boolean codeVerified;
	Bundle extras;
	Handler handler = new SmsCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security);
		ActivityStack.getInstance().addActivity(this);
		ActionBarHelper titleBar = new ActionBarHelper(this, new CancelClickListener(this), null);
		titleBar.setTitleResource(R.string.input_phone_code);
		titleBar.setLeftIconResource(R.drawable.left);
		extras = getIntent().getExtras();
		mobile = extras.getString("mobile");
		((TextView) findViewById(R.id.security_hint_text)).setText(getString(R.string.security_hint_text, mobile));
		codeEdit = (EditText) findViewById(R.id.code_hint_edit);
		codeButton = (Button) findViewById(R.id.get_code_btn);
		nextButton = (Button) findViewById(R.id.security_next_btn);
		SMSSDK.registerEventHandler(new SmsEventHandler(this));
		codeEdit.addTextChangedListener(new SecurityCodeWatcher(this));
		codeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code_btn:
			// Disabled before the request, so taps while CodeCountDown runs cannot ask for a
			// second code.
			codeButton.setEnabled(false);
			new CodeCountDown(this).start();
			// The zone is fixed to 86 whatever number was entered.
			SMSSDK.getVerificationCode("86", mobile);
			break;
		case R.id.security_next_btn:
			if (codeVerified) {
				// The original extras travel on, so type and mobile reach the password screen.
				startActivity(new Intent(this, InputPwdActivity.class).putExtras(extras));
			} else {
				Toast.makeText(this, R.string.code_check_fail, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// unregisterAllEventHandler removes every registered SMSSDK handler, not only this
		// screen's.
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}
}
