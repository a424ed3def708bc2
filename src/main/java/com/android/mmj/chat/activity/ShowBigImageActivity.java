/*
 * Displays one image full screen through PhotoViewAttacher, where a tap on the photo or around it
 * ends the activity. onCreate picks the source: a cached bitmap for an existing local file, a
 * direct ImageLoadTask run for an uncached one, a download when only a remote path exists, or else
 * the error drawable. ImageDownloadCallback and its tasks read localPath, progressDialog,
 * imageView and errorImageRes from here.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.mmj.chat.utils.ImageCache;
import com.android.mmj.chat.widget.photoview.PhotoViewAttacher;
import com.android.mmj.sports.R;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A message's picture, full size: the local file ("uri") when it is there, else downloaded from
 * "remotepath" (with "secret") first, to that file when one is given. A tap closes it.
 */
public class ShowBigImageActivity extends Activity {
	String localPath;
	ProgressDialog progressDialog;
	ImageView imageView;
	int errorImageRes = R.drawable.default_image;
	Bitmap bitmap;
	boolean downloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		attacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
		attacher.setOnViewTapListener(new ViewTapFinishListener(this));
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		if (uri != null)
			localPath = uri.getPath();
		// A local path that no longer exists falls through to the remote download, which writes
		// into that same path.
		if (localPath != null && new File(localPath).exists()) {
			bitmap = ImageCache.instance().get(localPath);
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else
				new ImageLoadTask(new ImageDownloadCallback(this)).run();
		} else if (remotePath != null) {
			downloadImage(remotePath, getIntent().getStringExtra("secret"));
		} else {
			imageView.setImageResource(errorImageRes);
		}
	}

	void downloadImage(String remotePath, String secret) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		// Starts at "0%", and the progress tasks posted by ImageDownloadCallback replace this text
		// as the download advances.
		progressDialog.setMessage(getString(R.string.Download_the_pictures_new) + "0%");
		progressDialog.show();
		if (localPath == null)
			localPath = new File(getCacheDir(), "img_" + Uri.parse(remotePath).getLastPathSegment()).getPath();
		Map<String, String> headers = new HashMap<String, String>();
		if (!TextUtils.isEmpty(secret))
			headers.put("share-secret", secret);
		EMChatManager.getInstance().downloadFile(remotePath, localPath, headers, new ImageDownloadCallback(this));
	}
}
