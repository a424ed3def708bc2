package com.android.mmj.sports.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Adding a friend face to face: one user scans the code the other's screen shows. */
@RunWith(RobolectricTestRunner.class)
public class FaceAddFriendTest {

	static String read(Bitmap qr) throws Exception {
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i]; // clear shows the light page behind
		RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	@Test
	public void theScannedUserGetsAFriendRequest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		EMServer.reset();
		EMServer.createAccount("7", "pw7");
		EMServer.createAccount("8", "pw8");
		app.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).edit().putInt("uid", 7).commit();
		ActivityController<FaceAddFriend> ann = Robolectric.buildActivity(FaceAddFriend.class).setup();
		String code = read(((BitmapDrawable) ((ImageView) ann.get().findViewById(R.id.zxing)).getDrawable()).getBitmap());
		ann.pause().stop().destroy();

		EMChatManager.getInstance().login("8", "pw8", new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		LeSeeApplication.getInstance().setUserName("8");
		app.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).edit().putInt("uid", 8).commit();
		FaceAddFriend bob = Robolectric.buildActivity(FaceAddFriend.class).setup().get();
		bob.sendBroadcast(new Intent("com.android.mmj.sports.scanfriend").putExtra("uid", code));
		for (long end = System.currentTimeMillis() + 5000; !app.getString(R.string.sending).equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(app.getString(R.string.you_are_friend_ok),
				((TextMessageBody) EMChatManager.getInstance().getConversation("7").getLastMessage().getBody()).getMessage());
		EMServer.acceptInvitation("7", "8");
		assertTrue(EMServer.contacts("8").contains("7"));
	}
}
