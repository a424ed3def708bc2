/*
 * Picks the first step after launch from stored preferences and hands all further work to
 * splashHandler or to worker threads, so onCreate returns at once. syncContacts and
 * startChatLoginCheck each start one such thread.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/** 启动页面: guide on the first run, home when logged in, else chat check and login. */
public class SplashActivity extends Activity {
	SharedPreferences preferences;
	Handler splashHandler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		preferences = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		// A missing flag counts as a first run; when no access_token flag is stored, the chat
		// login check runs.
		if (preferences.getBoolean("isFirstIn", true)) {
			// Message code -1, after a 2000 ms pause, is what splashHandler receives on the
			// first-run path.
			splashHandler.sendEmptyMessageDelayed(-1, 2000);
		} else if (preferences.getBoolean("access_token", false)) {
			new Thread(new DeviceSyncTask(this, new SportDataDao(preferences.getInt("uid", 0), this))).start();
		} else {
			startChatLoginCheck();
		}
	}

	/**
	 * Reading the contact names can throw EaseMobException, which reaches the caller before any
	 * thread starts.
	 */
	final void syncContacts() throws EaseMobException {
		new Thread(new ChatUserLoadTask(this, EMContactManager.getInstance().getContactUserNames())).start();
	}

	final void startChatLoginCheck() {
		new Thread(new ChatLoginTask(this)).start();
	}
}
