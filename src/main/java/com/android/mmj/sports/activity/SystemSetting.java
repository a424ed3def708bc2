/*
 * One activity serves as click listener for all six settings rows: five open their own screens and
 * the log-out row asks for confirmation first. The dialog's yes button goes to
 * SystemSettingConfirmListener, built with this activity, and logoutUser hands the log-out itself
 * to the application object with a callback.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.update.UpdateActivity;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;

/**
 * Settings: message alerts, password, upgrades, feedback, about, and log-out, which ends the chat
 * session, forgets the account and returns to the log-in screen.
 */
public class SystemSetting extends Activity implements View.OnClickListener {
	SharedPreferences preferences;
	Handler mainHandler = new SystemSettingHandler(this);
	SportDataDao accountManager;
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemsetting);
		// Adds this screen to ActivityStack's shared list of open activities.
		ActivityStack.getInstance().addActivity(this);
		preferences = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		// Built for the stored uid, or 0 when none is stored.
		accountManager = new SportDataDao(preferences.getInt("uid", 0), this);
		titleBar = new ActionBarHelper(this, new SystemSettingCloseListener(this), null);
		titleBar.setTitleResource(R.string.setting);
		titleBar.setLeftIconResource(R.drawable.left);
		// Only these six ids get this listener, so onClick's default branch is reached only by
		// system_outlogin.
		for (int id : new int[] { R.id.system_set_message, R.id.system_changepwd, R.id.check_upgrade, R.id.system_feedback,
				R.id.system_about_us, R.id.system_outlogin })
			findViewById(id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.system_set_message:
			startActivity(new Intent(this, NotifyActivity.class));
			break;
		case R.id.system_changepwd:
			startActivity(new Intent(this, ChangePwdActivity.class));
			break;
		case R.id.check_upgrade:
			startActivity(new Intent(this, UpdateActivity.class));
			break;
		case R.id.system_feedback:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.system_about_us:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		// The log-out row lands here; nothing is logged out until the user answers the dialog.
		default:
			new AlertDialog.Builder(this).setMessage(R.string.personal_account_isoutlogin)
					.setPositiveButton(R.string.personal_account_isoutloginY, new SystemSettingConfirmListener(this))
					.setNegativeButton(R.string.personal_account_isoutloginN, new DialogShowingListener(this)).show();
			break;
		}
	}

	/**
	 * LogoutSuccessCallback is given this activity, so the screen can react when the application
	 * reports the result.
	 */
	void logoutUser() {
		LeSeeApplication.getInstance().logout(true, new LogoutSuccessCallback(this));
	}
}
