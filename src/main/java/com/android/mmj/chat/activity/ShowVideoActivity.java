/*
 * Plays a chat video by handing it to another app. An existing local file plays at once; otherwise
 * the remote file downloads to localPath through VideoTransferCallback, which works with the
 * progress views. With neither path available, the screen stays open on its layout.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.android.mmj.sports.R;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A message's video: played at once from "localpath" when it is there, else downloaded from
 * "remotepath" (with "secret") with progress, then played.
 */
public class ShowVideoActivity extends Activity {
	String localPath;
	ProgressBar progressBar;
	View progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showvideo_activity);
		progressView = findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		localPath = getIntent().getStringExtra("localpath");
		String remotePath = getIntent().getStringExtra("remotepath");
		if (localPath != null && new File(localPath).exists()) {
			playVideo(localPath);
		} else if (!TextUtils.isEmpty(remotePath)) {
			if (localPath == null)
				localPath = new File(getCacheDir(), "video_" + Uri.parse(remotePath).getLastPathSegment()).getPath();
			Map<String, String> headers = new HashMap<String, String>();
			String secret = getIntent().getStringExtra("secret");
			if (!TextUtils.isEmpty(secret))
				headers.put("share-secret", secret);
			EMChatManager.getInstance().downloadFile(remotePath, localPath, headers, new VideoTransferCallback(this));
		}
	}

	/** Hands the file to a video player and closes. */
	void playVideo(String path) {
		// The type is always set to video/mp4, whatever the file's real format, so the chosen
		// player is picked by that type.
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/mp4"));
		finish();
	}
}
