/*
 * Shows the file name from the message body, opens a horizontal progress dialog with a maximum of
 * 100, and starts FileDownloadTask on a new thread with the body and an empty header map. The file
 * field keeps the body's local path for use after onCreate.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.easemob.chat.FileMessageBody;

import java.io.File;
import java.util.HashMap;

/**
 * A message's file ("msgbody"): downloaded with progress, then opened in an app for its type.
 */
public class ShowNormalFileActivity extends Activity {
	File file;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		// The extra must be a FileMessageBody; MessageItemClickListener sends it under "msgbody"
		// when the file is not yet on the device.
		FileMessageBody body = (FileMessageBody) getIntent().getSerializableExtra("msgbody");
		file = new File(body.getLocalUrl());
		((TextView) findViewById(R.id.tv_file_name)).setText(body.getFileName());
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.show();
		new Thread(new FileDownloadTask(this, body, new HashMap<String, String>())).start();
	}
}
