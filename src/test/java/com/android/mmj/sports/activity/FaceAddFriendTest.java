/*
 * Plays both sides of a face-to-face friend add in one process. User 7 opens the screen, whose
 * code image is read back to text, and that screen is destroyed. The test then switches the chat
 * login to user 8, opens a second screen and hands it the code through the scanfriend broadcast.
 * The screen sends the request as a chat text, and the test accepts it on the chat server to check
 * the contact list.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.readQr;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.mmj.TestSupport.QuietCallBack;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;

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

	@Test
	public void theScannedUserGetsAFriendRequest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A reset chat server holding only accounts 7 and 8 keeps conversations from other tests
		// out.
		EMServer.reset();
		EMServer.createAccount("7", "pw7");
		EMServer.createAccount("8", "pw8");
		prefs().edit().putInt("uid", 7).commit();
		ActivityController<FaceAddFriend> ann = Robolectric.buildActivity(FaceAddFriend.class).setup();
		String code = readQr(((BitmapDrawable) ((ImageView) ann.get().findViewById(R.id.zxing)).getDrawable()).getBitmap());
		ann.pause().stop().destroy();

		EMChatManager.getInstance().login("8", "pw8", new QuietCallBack());
		// The chat login, the app's user name and the stored uid all switch to 8, so the request
		// goes out as user 8.
		LeSeeApplication.getInstance().setUserName("8");
		prefs().edit().putInt("uid", 8).commit();
		FaceAddFriend bob = Robolectric.buildActivity(FaceAddFriend.class).setup().get();
		// The scanned text goes in unchanged as the uid extra of the broadcast.
		bob.sendBroadcast(new Intent("com.android.mmj.sports.scanfriend").putExtra("uid", code));
		// The sending toast marks that the request went out; the last message in the conversation
		// with 7 must then be the you_are_friend_ok string.
		waitUntil(() -> app.getString(R.string.sending).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(app.getString(R.string.you_are_friend_ok),
				((TextMessageBody) EMChatManager.getInstance().getConversation("7").getLastMessage().getBody()).getMessage());
		// Acceptance is done by the test on the chat server, not by any screen; it only proves
		// that the request ends with 7 among 8's contacts.
		EMServer.acceptInvitation("7", "8");
		assertTrue(EMServer.contacts("8").contains("7"));
	}
}
