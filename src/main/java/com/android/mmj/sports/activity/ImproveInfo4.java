/*
 * Last profile step: a wheel sets the height, and Next shows a loading dialog and starts
 * UpdateUserInfoTask on a worker thread. The chat login that follows uses the MD5 of the stored
 * uid as the user name and the stored password as the password. Its callback calls syncContacts
 * and posts to the shared SaveInfoHandler.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.ActivityStack;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.NewWheelInt;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/** 完善信息 step 4: the height, then the profile is sent and chat logs in. */
public class ImproveInfo4 extends Activity implements View.OnClickListener {
	SharedPreferences prefs;
	Bundle extras;
	EditText heightEdit;
	String height;
	ProgressDialog loadingDialog;
	/**
	 * The handler is created with the activity, so worker threads and the login callback can post
	 * results to the UI thread through it.
	 */
	Handler handler = new SaveInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.improveinfo4);
		ActivityStack.getInstance().addActivity(this);
		ActionBarHelper titleBar = new ActionBarHelper(this, new ImproveInfo4ExitListener(this), null);
		titleBar.setTitleResource(R.string.height);
		titleBar.setLeftIconResource(R.drawable.left);
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		extras = getIntent().getExtras();
		heightEdit = (EditText) findViewById(R.id.cur_w);
		NewWheelInt wheel = (NewWheelInt) findViewById(R.id.wheel);
		wheel.setRange(170, 250, 10);
		wheel.setValueChangeListener(new WheelIntCallback(this));
		findViewById(R.id.next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tap builds a new dialog and a new thread; dismissLoading only closes the latest
		// dialog.
		loadingDialog = AppUtils.createLoadingDialog(this, false, getString(R.string.waiting), null);
		new Thread(new UpdateUserInfoTask(this)).start();
	}

	void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	void loginChat(String nick) {
		EMChatManager.getInstance().login(AppUtils.md5(prefs.getInt("uid", -1) + ""), prefs.getString("pwd", ""),
				new ImproveInfo4LoginCallback(this));
	}

	/** Keeps the chat contacts, as the other log-in paths do. */
	void syncContacts() throws EaseMobException {
		// Contacts are keyed by user name, so a repeated name keeps a single entry that holds only
		// the name.
		Map<String, User> users = new HashMap<String, User>();
		for (String name : EMContactManager.getInstance().getContactUserNames()) {
			User user = new User();
			user.setUsername(name);
			users.put(name, user);
		}
		// The map rides in message 6 of this activity's handler, which is handed to
		// ChatUserStore.saveUsers.
		ChatUserStore.saveUsers(this, handler.obtainMessage(6, users));
	}
}
