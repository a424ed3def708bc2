/*
 * Password change form with three PasswordEditText fields that checkInput tests in a fixed order.
 * The first rule that fails shows a toast and moves focus to the offending field. When every rule
 * passes, changePassword starts ChangePasswordTask on a background thread, and handler is a
 * ChangePwdHandler built with this activity. The title bar has a back icon and a save text action,
 * handled by ChangePwdClickListener.
 */
package com.android.mmj.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.ClearEditText;
import com.android.mmj.views.PasswordEditText;

public class ChangePwdActivity extends BaseActivity {
	ActionBarHelper titleBar;
	PasswordEditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
	SharedPreferences prefs;
	SportDataDao sportDataDao;
	Context context;
	String password;
	Intent intent;
	ClearEditText clearEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_psd);
		titleBar = new ActionBarHelper(this, new ChangePwdBackListener(this),
				new ChangePwdClickListener(this), false);
		titleBar.setTitleResource(R.string.change_pwd);
		titleBar.setLeftIconResource(R.drawable.left);
		titleBar.setRightText(getResources().getString(R.string.save));
		// The "uid" and "pwd" entries used by this screen come from this multi-process preferences
		// file; a missing uid falls back to 0.
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		context = AppUtils.wrapThemeContext(this);
		sportDataDao = new SportDataDao(prefs.getInt("uid", 0), this);
		initViews();
	}

	private void initViews() {
		oldPwdEdit = (PasswordEditText) findViewById(R.id.et_or_pwd);
		newPwdEdit = (PasswordEditText) findViewById(R.id.et_pwd_1);
		confirmPwdEdit = (PasswordEditText) findViewById(R.id.et_pwd_2);
	}
	final void checkInput() {
		String oldPass = oldPwdEdit.getText().toString();
		String newPass = newPwdEdit.getText().toString();
		String confirmPass = confirmPwdEdit.getText().toString();

		// Each length must be from 6 to 20 inclusive, checked for the old, new and confirm fields
		// in that order; e.g. a 5-character old password stops here even if the new fields are
		// also wrong.
		if (oldPass.length() > 20 || oldPass.length() < 6) {
			oldPwdEdit.requestFocusFromTouch();
			Toast.makeText(context, R.string.accmanage_pwd_erro,
					Toast.LENGTH_SHORT).show();
		} else if (newPass.length() > 20 || newPass.length() < 6) {
			newPwdEdit.requestFocusFromTouch();
			Toast.makeText(this, R.string.accmanage_pwd_erro,
					Toast.LENGTH_SHORT).show();
		} else if (confirmPass.length() > 20 || confirmPass.length() < 6) {
			confirmPwdEdit.requestFocusFromTouch();
			Toast.makeText(this, R.string.accmanage_pwd_erro,
					Toast.LENGTH_SHORT).show();
		} else if (!oldPass.equals(prefs.getString("pwd", ""))) {
			oldPwdEdit.requestFocusFromTouch();
			Toast.makeText(this, R.string.accmanage_pwdsave_nomatch, Toast.LENGTH_SHORT).show();
		} else if (!newPass.equals(confirmPass)) {
			Toast.makeText(this, R.string.confirm_error, Toast.LENGTH_SHORT)
					.show();
			confirmPwdEdit.requestFocusFromTouch();
			Toast.makeText(this, R.string.confirm_error, Toast.LENGTH_SHORT)
					.show();
		} else {
			changePassword(oldPass, newPass);
		}
	}

	public void changePassword(final String oldPwd, final String newPwd) {
		// Runs ChangePasswordTask on a new thread with this activity and the new password, keeping
		// that work off the UI thread.
		new Thread(new ChangePasswordTask(this, newPwd)).start();
	}
	Handler handler = new ChangePwdHandler(this);
}
