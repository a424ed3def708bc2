/*
 * Lets the user edit the nick passed in the intent's "nick" extra. The save listener is built with
 * this activity; submitNick checks the text on the UI thread and starts UpdateNickTask on a worker
 * thread only for a valid nick.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;

/**
 * Changes the nick on the server and in the user row; answers its starter with the extra "nick"
 * (result code 0).
 */
public class UpdateNickActivity extends Activity {
	Intent intent;
	EditText nickEdit;
	Handler nickHandler = new UpdateNickHandler(this);
	SharedPreferences preferences;
	SportDataDao userService;
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_nick);
		intent = getIntent();
		preferences = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		userService = new SportDataDao(preferences.getInt("uid", 0), this);
		titleBar = new ActionBarHelper(this, new UpdateNickCancelListener(this), new UpdateNickSaveListener(this));
		titleBar.setTitleResource(R.string.nickname);
		titleBar.setLeftIconResource(R.drawable.left);
		titleBar.setRightText(getString(R.string.save));
		nickEdit = (EditText) findViewById(R.id.nick);
		// A missing extra gives null, which leaves the field empty.
		nickEdit.setText(intent.getStringExtra("nick"));
	}

	/** A nick weighs 1 to 20, a character above ASCII counting 2. */
	void submitNick() {
		// Trimmed first, so leading and trailing spaces neither add to the weight nor get sent.
		String nick = nickEdit.getText().toString().trim();
		int weight = 0;
		// Each UTF-16 char is weighed: "Tom" weighs 3 and two Chinese characters weigh 4; ten such
		// characters reach the limit of 20, and an eleventh makes 22, which is refused.
		for (char c : nick.toCharArray())
			weight += c < 128 ? 1 : 2;
		// An empty or blank nick weighs 0 and gets the same toast as an overlong one.
		if (weight < 1 || weight > 20) {
			Toast.makeText(this, R.string.nicknameNotNull, Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new UpdateNickTask(this, nick)).start();
	}
}
