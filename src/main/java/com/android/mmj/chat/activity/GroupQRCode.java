/*
 * Shows a group's QR code and lets a scanned user be added as a contact. onCreate looks up the
 * group from the groupId extra, titles the screen with it and renders the text "groupid:" plus the
 * id as a QR bitmap. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * listens for scan broadcasts. addContact stops with a notice for the user's own name or an
 * existing contact, otherwise shows a loading dialog and runs the add request on a background
 * thread.
 */
package com.android.mmj.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.ImageView;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.BorderImageView;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class GroupQRCode extends Activity {
	String groupName;
	ProgressDialog progressDialog;
	Button backButton;
	private EMGroup group;
	ActionBarHelper titleBar;
	SharedPreferences preferences;
	String groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_add_friend);
		preferences = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		groupId = getIntent().getStringExtra("groupId");
		// The group comes from the local group manager by id; the title below is its toString
		// value.
		group = EMGroupManager.getInstance().getGroup(groupId);
		titleBar = new ActionBarHelper(this, new GroupQRCodeBackListener(this), null);
		titleBar.setTitle(group.toString());
		titleBar.setLeftIconResource(R.drawable.left);
		ImageView imageView = (ImageView) findViewById(R.id.zxing);
		BorderImageView img = (BorderImageView) findViewById(R.id.icon);
		try {
			// An encoding failure only prints the stack trace and leaves the image view without a
			// bitmap.
			imageView.setImageBitmap(createQrCode("groupid:" + groupId));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		IntentFilter intentFilter = new IntentFilter("com.android.mmj.sports.scanfriend");
		// The receiver field is initialised with the instance, so it already exists when
		// registered here.
		registerReceiver(scanReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		// Paired with the registration in onCreate; Android throws when unregistering a receiver
		// that was never registered, so this relies on onCreate having reached that call.
		unregisterReceiver(scanReceiver);
		super.onDestroy();
	}

	BroadcastReceiver scanReceiver = new GroupQRCodeScanReceiver(this);

	public void addContact(final String username) {
		// Compares the username with the user's own name and stops with a notice when they match.
		if (LeSeeApplication.getInstance().getUserName().equals(username)) {
			String myselfText = getString(R.string.not_add_myself);
			startActivity(new Intent(GroupQRCode.this, AlertDialogActivity.class).putExtra("msg", myselfText));
			return;
		}
		// 比如直接已经是好友了，或者 请等待对方验证，或者 已经在黑名单中
		if (LeSeeApplication.getInstance().getContactList().containsKey(username)) {
			// 判断是否已在黑名单中
			if (EMContactManager.getInstance().getBlackListUsernames().contains(username)) {
				startActivity(new Intent(GroupQRCode.this, AlertDialogActivity.class).putExtra("msg", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
			} else {
				String alreadyFriendText = getString(R.string.This_user_is_already_your_friend);
				startActivity(new Intent(GroupQRCode.this, AlertDialogActivity.class).putExtra("msg", alreadyFriendText));
			}
			// Either notice ends the call, so no request is sent for an existing contact.
			return;
		}

		// The dialog is kept in the progressDialog field, and the request then runs on a new
		// thread rather than the UI thread.
		progressDialog = AppUtils.createLoadingDialog(this, false, getString(R.string.Is_sending_a_request), null);
		new Thread(new GroupQRCodeAddContactTask(this, username)).start();
	}

	@SuppressLint("NewApi")
	private Bitmap createQrCode(String content) throws WriterException {
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = 0;
		int screenHeight = 0;
		// Display.getSize is only available from API 13; older versions fall back to getWidth and
		// getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// Side is four fifths of the shorter screen edge, with the division first: a 1080x1920
		// screen gives 1080 / 5 = 216, times 4 = 864 pixels.
		int size = (Math.min(screenWidth, screenHeight)) / 5 * 4;
		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Unset entries stay 0, which is fully transparent in ARGB_8888, so only dark modules are
		// painted and whatever lies behind shows through.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Stride equals width because the array holds the rows back to back.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
