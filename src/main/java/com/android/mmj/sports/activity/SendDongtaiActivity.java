/*
 * Keeps the chosen photos in two lists and in the container's children, all in the order added.
 * addPhotos appends to each together, and the delete listeners remove from each. onActivityResult
 * feeds camera or gallery answers to addPhotos. publish hands a copy of the paths to PublishTask
 * on a new thread, and its result comes back through PublishDoneRunnable.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.PhotoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a moment: a text and up to seven photos from the camera or the gallery, uploaded and then
 * added to the cloud's show-figure feed.
 */
public class SendDongtaiActivity extends Activity {
	/**
	 * onActivityResult tells gallery and camera answers apart by these codes.
	 */
	static int requestPickImages = 1;
	static int requestCamera = 2;
	/**
	 * Also the cap that PagerChooseClickListener checks when a pager image is ticked.
	 */
	static final int MAX_PHOTOS = 7;

	/**
	 * Themed wrapper from AppUtils.wrapThemeContext; the limit alert and the delete dialogs are
	 * built on it.
	 */
	Context appContext;
	EditText noteEdit;
	ViewGroup imageContainer;
	View addImageButton;
	List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * The path at index i here belongs to the thumbnail at imageViews index i.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	PhotoHelper photoHelper;
	File cameraFile;
	Handler handler;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_senddongtai);
		appContext = AppUtils.wrapThemeContext(this);
		photoHelper = new PhotoHelper(this);
		handler = new PhotoErrorHandler(this);
		ActionBarHelper actionBar = new ActionBarHelper(this, new SendDongtaiCloseListener(this), new SubmitClickListener(this));
		actionBar.setTitleResource(R.string.senddongtai);
		actionBar.setLeftIconResource(R.drawable.left);
		actionBar.setRightIconResource(R.drawable.complete);
		noteEdit = (EditText) findViewById(R.id.publish_note);
		noteEdit.addTextChangedListener(new LimitTextWatcher(this));
		imageContainer = (ViewGroup) findViewById(R.id.ll_layout);
		addImageButton = findViewById(R.id.add_image);
		addImageButton.setOnClickListener(new AddPhotoClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		// The gallery picker answers with all chosen paths in the all_path string array.
		if (requestCode == requestPickImages)
			addPhotos(data.getStringArrayExtra("all_path"));
		else if (requestCode == requestCamera && cameraFile != null)
			addPhotos(new String[] { cameraFile.getAbsolutePath() });
	}

	/** Adds a thumbnail per path, in order, until seven photos are held. */
	void addPhotos(String[] paths) {
		int size = getResources().getDimensionPixelSize(R.dimen.dongtai_thumb);
		for (String path : paths) {
			// Checked before each add. With five held and four picked, two are added, the alert
			// shows on the third, and the rest are dropped.
			if (imagePaths.size() >= MAX_PHOTOS) {
				new AlertDialog.Builder(appContext).setMessage(R.string.serven_up_limit)
						.setPositiveButton(R.string.ok, new PhotoLimitDismissListener(this)).show();
				break;
			}
			ImageView thumb = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// The gap between thumbnails is a twelfth of the thumb size.
			params.rightMargin = size / 12;
			thumb.setLayoutParams(params);
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumb.setImageBitmap(AppUtils.loadScaledBitmap(path));
			thumb.setOnClickListener(new DeletePhotoClickListener(this, thumb));
			imagePaths.add(path);
			imageViews.add(thumb);
			imageContainer.addView(thumb);
		}
		// At seven photos the add button hides; below seven it shows again.
		addImageButton.setVisibility(imagePaths.size() >= MAX_PHOTOS ? View.GONE : View.VISIBLE);
	}

	void publish() {
		// No photos means no post: message 0 goes to PhotoErrorHandler instead.
		if (imagePaths.isEmpty()) {
			handler.sendEmptyMessage(0);
			return;
		}
		progressDialog = AppUtils.createLoadingDialog(this, false, getString(R.string.photo_post), null);
		// The copy keeps the upload list fixed if photos are deleted while PublishTask runs.
		new Thread(new PublishTask(this, noteEdit.getText().toString(), new ArrayList<String>(imagePaths))).start();
	}
}
