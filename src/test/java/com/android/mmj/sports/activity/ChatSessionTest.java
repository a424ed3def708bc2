/*
 * Tests the chat log-in run from LoginActivity and the contact lists after an accepted invitation,
 * with startOnFreshChat giving the StandInServer and EMServer holding chat accounts. user adds an
 * account-service user whose numeric ID also serves as the chat name. account creates the matching
 * chat account with the MD5 of that ID as the password, and logIn stores uid, mobile and pwd in
 * prefs and then logs in to chat. tearDown resets EMServer so accounts never carry from one test
 * into the next.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.startOnFreshChat;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMServer;
import com.easemob.exceptions.EaseMobException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat session through the app's screens: the chat log-in's password check, and an accepted
 * invitation reaching the contacts kept on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {
	StandInServer server;
	Context context;

	@Before
	public void setUp() throws Exception {
		server = startOnFreshChat();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		EMServer.reset();
	}

	@Test
	public void chatLogInIsRefusedOnAWrongPassword() throws Exception {
		String ann = user("13800000001", "Ann");
		// The chat password differs from the MD5 of the ID that the app sends, so the first
		// loginChat must be refused.
		EMServer.createAccount(ann, "another password");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.prefs.edit().putInt("uid", Integer.parseInt(ann)).commit();
		login.loginChat("Ann");
		waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
		// Only the start is compared, so any detail that follows the Login_failed text is allowed.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.Login_failed)));
		assertNull(EMChatManager.getInstance().getCurrentUser());

		// The account is dropped and made again with the MD5 password, so the second loginChat on
		// the same screen succeeds.
		EMServer.reset();
		EMServer.createAccount(ann, AppUtils.md5(ann));
		login.loginChat("Ann");
		assertEquals(ann, EMChatManager.getInstance().getCurrentUser());
		assertEquals(ann, LeSeeApplication.getInstance().getUserName());
		// The contact list gains item_new_friends asynchronously, so it is polled.
		waitUntil("the contacts set", () -> LeSeeApplication.getInstance().getContactList().containsKey("item_new_friends"));
	}

	@Test
	public void anAcceptedInvitationPutsEachInTheOthersContacts() throws Exception {
		String ann = logIn(user("13800000001", "Ann"));
		String bob = account(user("13800000002", "Bob"));
		// The home screen is built before the invitation is sent and accepted.
		Robolectric.buildActivity(HomeTabActivity.class).setup();
		EMContactManager.getInstance().addContact(bob, "hello");
		EMServer.acceptInvitation(bob, ann);
		waitUntil("Bob saved as Ann's contact", () -> new ContactDao(context).getContactList().containsKey(bob));

		// Bob's nick must reach all three stores: the contact database, ChatUserStore and the
		// application's contact list.
		assertEquals("Bob", new ContactDao(context).getContactList().get(bob).getNick());
		assertEquals("Bob", ChatUserStore.getUser(bob).getNick());
		assertEquals("Bob", LeSeeApplication.getInstance().getContactList().get(bob).getNick());
		// The acceptance also puts Ann in Bob's contacts on the chat server.
		assertTrue(EMServer.contacts(bob).contains(ann));
	}

	/** A user of the account service with that nick; returns its ID, which is also the chat user name. */
	String user(String phone, String nick) throws Exception {
		return String.valueOf(addUser(server, phone, "secret1", nick));
	}

	/** The chat account as the app creates it (the password is the MD5 of the ID), unless it exists. */
	static String account(String id) throws Exception {
		try {
			EMServer.createAccount(id, AppUtils.md5(id));
		} catch (EaseMobException e) {
			// Any other code is rethrown; with -1015 the ID is returned just as after a fresh
			// account.
			if (e.getErrorCode() != -1015)
				throw e;
		}
		return id;
	}

	String logIn(String id) throws Exception {
		account(id);
		// The mobile is read back from the user's server row, and pwd matches the secret1 used by
		// user.
		prefs().edit()
				.putInt("uid", Integer.parseInt(id)).putString("mobile", server.user(Integer.parseInt(id)).optString("User_Phone"))
				.putString("pwd", "secret1").commit();
		// NoCallBack makes a refused chat log-in fail the test.
		EMChatManager.getInstance().login(id, AppUtils.md5(id), new NoCallBack());
		return id;
	}

	/**
	 * onError calls fail, which throws AssertionError on whatever thread runs the callback;
	 * success and progress are ignored.
	 */
	static class NoCallBack implements EMCallBack {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
			fail(message);
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	}
}
