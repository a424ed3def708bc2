/*
 * Shows the user's own QR code for adding friends. onCreate renders a QR bitmap of a link whose
 * query ends with the encrypted uid, titles the bar with the stored nickname, and opens the
 * scanner through FriendQrScanListener. A ContactQrReceiver listens for the
 * "com.android.mmj.sports.scanfriend" broadcast from onCreate until onDestroy. addContact rejects
 * the user's own name and existing contacts with an AlertDialogActivity message; otherwise it
 * shows a loading dialog and runs AddFriendTask on a thread. sendFriendMessage stores a local
 * notice in the chat.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.android.mmj.chat.activity.AlertDialogActivity;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.views.BorderImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.UUID;

/**
 * 好友添加显示二维码界面
 */
public class FaceAddFriend extends Activity {
	Button scanButton;
	String contactName, contactId;
	SharedPreferences prefs;
	ProgressDialog progressDialog;
	ActionBarHelper titleBar;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_add_friend);
		// FLAG_SECURE keeps the window, including the QR code, out of screenshots and non-secure
		// displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		prefs = getSharedPreferences("com.android.mmj.share",Activity.MODE_MULTI_PROCESS);
		titleBar = new ActionBarHelper(this,new FaceAddFriendCloseListener(this),null);
		titleBar.setTitle(prefs.getString("nickname", ""));
		titleBar.setLeftIconResource(R.drawable.left);
	
		
		scanButton = (Button) this.findViewById(R.id.btn_scan);
		scanButton.setOnClickListener(new FriendQrScanListener(this));

		ImageView qrCodeView = (ImageView) findViewById(R.id.zxing);
		BorderImageView avatarView = (BorderImageView) findViewById(R.id.icon);
		
		try {
			// A WriterException from encoding is only logged, and no bitmap is set.
			qrCodeView.setImageBitmap(createQrBitmap("https://www.app.example/home/xiazai?uid:"+encryptedUid(prefs)));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
		try {
			getApplicationContext().getResources().getDisplayMetrics();
		} catch (Exception e) {
			e.printStackTrace();
		}
		IntentFilter filter = new IntentFilter("com.android.mmj.sports.scanfriend");
		// Registered here and unregistered in onDestroy; friendReceiver is a field initializer, so
		// it already exists when onCreate runs.
		registerReceiver(friendReceiver, filter);
	}
	
	BroadcastReceiver friendReceiver = new ContactQrReceiver(this);

	/** The uid encrypted as the scan receivers decrypt it (as FoundFragment sends it); MyAccount's card too. */
	static String encryptedUid(SharedPreferences prefs) {
		try {
			return com.android.mmj.util.AesCrypto.encryptWithDefaultKey(String.valueOf(prefs.getInt("uid", 0)));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	 
	final void sendFriendMessage(String contactId){
		String content = getResources().getString(R.string.you_are_friend_ok);
		// A receive-type message makes the notice appear as coming from contactId; it is saved
		// through EMChatManager rather than sent.
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT) ;
		message.setChatType(EMMessage.ChatType.Chat);
		// 设置收发消息实体
		message.setFrom(contactId);
		// 设置消息ID
		message.setMsgId(UUID.randomUUID().toString());
		TextMessageBody txtBody = new TextMessageBody(content);
		message.addBody(txtBody);

		// 把消息加入到此会话对象中
		EMChatManager.getInstance().saveMessage(message);
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(friendReceiver);
		super.onDestroy();
	}


	
	public void addContact( String username) {
		// Checks run in order: the user's own name first, then an existing contact, with a
		// separate message when that contact is blacklisted; each shows AlertDialogActivity and
		// returns before any request is made.
		if (LeSeeApplication.getInstance().getUserName().equals(username)) {
			String message = getString(R.string.not_add_myself);
		 
			startActivity(new Intent(this, AlertDialogActivity.class).putExtra(
					"msg", message));
			return;
		}

		if (LeSeeApplication.getInstance().getContactList().containsKey(username)) {
			// 提示已在好友列表中(在黑名单列表里)，不可以添加
			if (EMContactManager.getInstance().getBlackListUsernames()
					.contains(username)) {
				startActivity(new Intent(this, AlertDialogActivity.class)
						.putExtra("msg",
								"此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
				return;
			}
			String message = getString(R.string.This_user_is_already_your_friend);
			startActivity(new Intent(this, AlertDialogActivity.class).putExtra(
					"msg", message));
			return;
		}

		// The loading dialog is kept in progressDialog before AddFriendTask starts with this
		// activity and the username.
		progressDialog = AppUtils.createLoadingDialog(this, false,
				getString(R.string.Is_sending_a_request), null);

		new Thread(new AddFriendTask(this, username)).start();
	}
	


	@SuppressLint("NewApi")
	private Bitmap createQrBitmap(String content) throws WriterException {
		Bitmap bitmap = null;
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth;
		int screenHeight;
		// getSize is available from API 13; older releases use the deprecated getWidth and
		// getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {// android 3.2
			Point point = new Point();
			display.getSize(point);
			screenWidth = point.x;
			screenHeight = point.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// The square side is four fifths of the shorter screen edge, divided before multiplying;
		// e.g. 1080x1920 gives 1080/5*4 = 864 pixels.
		int size = Math.min(screenWidth, screenHeight);
		size = (size / 5) * 4;
		MultiFormatWriter writer = new MultiFormatWriter();
		BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size,size);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// The array starts as zeros, which are fully transparent in ARGB_8888, so only set modules
		// become opaque black and the background shows through.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = Color.BLACK;
				}
			}
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
