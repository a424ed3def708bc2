/*
 * Drives the chat screens end to end under Robolectric, with no mocks of the app's own classes.
 * Each test logs a user in through TestSupport.home, builds the activity under test with
 * Robolectric.buildActivity, clicks its views, and checks both the rows its adapter builds and the
 * state held by EMChatManager and EMContactManager. Messages, invitations and contacts are seeded
 * either through the screens or directly through EMServer, and background work is awaited with
 * waitUntil or by idling the main looper. Activities started by another activity are never
 * launched for the test, so each one is built by hand from the intent its starter recorded, and
 * any result is fed back with receiveResult.
 */
package com.android.mmj.chat.activity;

import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.find;
import static com.android.mmj.TestSupport.fragment;
import static com.android.mmj.TestSupport.getString;
import static com.android.mmj.TestSupport.home;
import static com.android.mmj.TestSupport.startOnFreshChat;
import static com.android.mmj.TestSupport.text;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.android.mmj.util.AesCrypto;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The conversations and contacts tabs, the chat, the new-friends list and the blacklist, run by two
 * users logged in one after the other through the login screen, over the chat SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	/**
	 * Started fresh in setUp for every test; tearDown must stop it so the next setUp can start
	 * another.
	 */
	StandInServer server;
	/**
	 * Ids returned by addUser, kept as strings because intent extras and the EMServer and manager
	 * calls take them in that form.
	 */
	String ann, bob;

	@Before
	public void setUp() throws Exception {
		server = startOnFreshChat();
		// Each user gets a distinct phone number and password, and every later home call must
		// repeat the same pair to act as that user.
		ann = String.valueOf(addUser(server, "13800000021", "secret1", "Ann"));
		bob = String.valueOf(addUser(server, "13800000022", "secret2", "Bob"));
		// The first log-ins make the chat accounts.
		home("13800000022", "secret2", 0);
		home("13800000021", "secret1", 0);
	}

	@After
	public void tearDown() {
		// Runs after every test, failed or not, so no server is left running between tests.
		server.stop();
	}

	@Test
	public void aTypedMessageShowsInTheChatAndInBothUsersConversations() {
		// The third argument of home is 0 wherever the test reads ConversationHistoryFragment and
		// 1 wherever it reads ContactListFragment.
		home("13800000021", "secret1", 0);
		// The chat is opened as Ann, the user just logged in, with Bob as the peer named by the
		// userId extra.
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class,
				new Intent().putExtra("userId", bob).putExtra("nickname", "Bob")).setup().get();
		((TextView) chat.findViewById(R.id.et_sendmessage)).setText("hello Bob");
		// One click must both add the message row and empty the input, which the next three
		// asserts check.
		chat.findViewById(R.id.btn_send).performClick();
		ListView messages = (ListView) chat.findViewById(R.id.list);
		assertEquals(1, messages.getAdapter().getCount());
		assertEquals("hello Bob", text(row(messages, 0), R.id.tv_chatcontent));
		assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());

		// A new home screen is built after sending, so the conversations list reflects the message
		// just stored.
		HomeTabActivity home = home("13800000021", "secret1", 0);
		ListView conversations = list(home, ConversationHistoryFragment.class);
		assertEquals(1, conversations.getAdapter().getCount());
		assertEquals("hello Bob", text(row(conversations, 0), R.id.message));

		// From Bob's side the same single conversation shows, and since he has not opened it the
		// row's unread count is 1.
		home = home("13800000022", "secret2", 0);
		conversations = list(home, ConversationHistoryFragment.class);
		assertEquals(1, conversations.getAdapter().getCount());
		assertEquals("hello Bob", text(row(conversations, 0), R.id.message));
		assertEquals("1", text(row(conversations, 0), R.id.unread_msg_number));
	}

	@Test
	public void anInvitationSentByQrScanIsAcceptedAndBothListEachOther() throws Exception {
		// Ann starts on the contacts side, where the scan action lives.
		HomeTabActivity home = home("13800000021", "secret1", 1);
		ContactListFragment contacts = fragment(home, ContactListFragment.class);
		// The scan button is pressed before the scan result is broadcast, in the order a real scan
		// takes.
		contacts.getView().findViewById(R.id.actionright).performClick();
		// The scanned text ends with Bob's id encrypted with AesCrypto's default key after a uid:
		// marker, the form the contacts fragment reads.
		home.sendBroadcast(new Intent("com.android.mmj.sports.scanfriend")
				.putExtra("uid", "https://www.app.example/home/xiazai?uid:" + AesCrypto.encryptWithDefaultKey(bob)));
		// The request is sent off the main thread; the fragment's progress dialog existing and
		// then being hidden is the test's only sign that it is done.
		waitUntil("the request sent", () -> contacts.progressDialog != null && !contacts.progressDialog.isShowing());

		// Logged in as Bob, the invitation is already accepted, so Ann shows as his one contact
		// and the list view is visible.
		home = home("13800000022", "secret2", 1);
		ListView bobsContacts = list(home, ContactListFragment.class);
		waitUntil("Ann in Bob's contacts", () -> bobsContacts.getAdapter().getCount() == 1 && "Ann".equals(text(row(bobsContacts, 0), R.id.name)));
		assertEquals(View.VISIBLE, bobsContacts.getVisibility());
		// The new-friends screen lists the one request, showing Ann's id rather than her nickname,
		// with the agreed status text.
		NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		ListView list = (ListView) requests.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(ann, text(row(list, 0), R.id.name));
		assertEquals(getString(R.string.Has_agreed_to), text(row(list, 0), R.id.status));

		// Back as Ann, Bob must appear too, which shows the acceptance reached both sides.
		ListView annsContacts = list(home("13800000021", "secret1", 1), ContactListFragment.class);
		waitUntil("Bob in Ann's contacts", () -> annsContacts.getAdapter().getCount() == 1 && "Bob".equals(text(row(annsContacts, 0), R.id.name)));
	}

	@Test
	public void aContactMovedToTheBlacklistLeavesTheList() throws Exception {
		// befriend makes the two contacts directly through EMServer, skipping the QR path tested
		// above.
		befriend();
		HomeTabActivity home = home("13800000021", "secret1", 1);
		ContactListFragment contacts = fragment(home, ContactListFragment.class);
		ListView list = list(home, ContactListFragment.class);
		// The contact list fills asynchronously, so the test waits before picking row 0.
		waitUntil("Bob listed", () -> list.getAdapter().getCount() == 1);
		// No context menu is opened; a RoboMenuItem carrying the blacklist id goes straight to the
		// handler, with getMenuInfo overridden to name row 0 at position 0.
		contacts.onContextItemSelected(new RoboMenuItem(R.id.add_to_blacklist) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row(list, 0), 0, 0);
			}
		});
		// The move runs in the background; once the list is empty, Bob must be in the SDK
		// blacklist and the empty-list view must show.
		waitUntil("Bob gone", () -> list.getAdapter().getCount() == 0);
		assertTrue(EMContactManager.getInstance().getBlackListUsernames().contains(bob));
		assertEquals(View.VISIBLE, contacts.getView().findViewById(R.id.none_list).getVisibility());
	}

	@Test
	public void aDeletedConversationLeavesTheTab() throws Exception {
		home("13800000021", "secret1", 0);
		// Only userId is passed here; the chat can send without the nickname extra.
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, new Intent().putExtra("userId", bob)).setup().get();
		((TextView) chat.findViewById(R.id.et_sendmessage)).setText("hi");
		chat.findViewById(R.id.btn_send).performClick();
		HomeTabActivity home = home("13800000021", "secret1", 0);
		ListView list = list(home, ConversationHistoryFragment.class);
		assertEquals(1, list.getAdapter().getCount());

		// A long press starts ContextMenuActivity for a result instead of showing a menu in place.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		ShadowActivity.IntentForResult menu = shadowOf(home).getNextStartedActivityForResult();
		// The menu is built from the very intent home started, so it gets the same extras.
		ContextMenuActivity choice = Robolectric.buildActivity(ContextMenuActivity.class, menu.intent).setup().get();
		clickText(choice, getString(R.string.delete_conversation_messages));
		ShadowActivity result = shadowOf(choice);
		// The delete choice is expected to finish the menu with result code 113, which is then
		// handed back to home by hand.
		assertEquals(113, result.getResultCode());
		shadowOf(home).receiveResult(menu.intent, result.getResultCode(), result.getResultIntent());
		// Idling the main looper lets any work the result handler posted finish before the list is
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(bob));
	}

	@Test
	public void aTappedConversationOpensItsChatWherePullingLoadsOlderMessages() throws Exception {
		// Bob sends 25 messages, more than the chat shows at first, so older ones must be loaded
		// by a pull.
		for (int i = 0; i < 25; i++)
			EMServer.sendText(bob, ann, "m" + i);
		HomeTabActivity home = home("13800000021", "secret1", 0);
		ListView conversations = list(home, ConversationHistoryFragment.class);
		// Tapping the row starts the chat, and the intent home recorded is used to build it.
		conversations.performItemClick(row(conversations, 0), 0, 0);
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView messages = (ListView) chat.findViewById(R.id.list);
		// Only the newest 20 of the 25 show, so the first row is m5, since 25 - 20 = 5.
		assertEquals(20, messages.getAdapter().getCount());
		assertEquals("m5", text(row(messages, 0), R.id.tv_chatcontent));

		// The list is put at its top, where a pull happens, before the refresh listener is called
		// directly.
		messages.setSelection(0);
		new ChatRefreshListener(chat).onRefresh();
		// The older page arrives after a delay, so the looper is advanced one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// All 25 now show with m0 first, and with none left hasMoreMessages is false.
		assertEquals(25, messages.getAdapter().getCount());
		assertEquals("m0", text(row(messages, 0), R.id.tv_chatcontent));
		assertFalse(chat.hasMoreMessages);
		// Having the chat open leaves none of Bob's messages unread.
		assertEquals(0, EMChatManager.getInstance().getConversation(bob).getUnreadMsgCount());

		// A reply while the chat is open shows at its end at once, and is read.
		EMServer.sendText(bob, ann, "m25");
		// The count goes from 25 to 26 with no refresh call, and the new message is the last row,
		// index 25.
		assertEquals(26, messages.getAdapter().getCount());
		assertEquals("m25", text(row(messages, 25), R.id.tv_chatcontent));
		assertEquals(0, EMChatManager.getInstance().getConversation(bob).getUnreadMsgCount());
	}

	@Test
	public void aVideoPickedInTheMorePanelIsSentAndAReceivedPictureOpensItsViewer() throws Exception {
		// A 40 by 30 PNG is written to the app's files directory and sent by Bob as an image
		// message before Ann logs in.
		File photo = new File(LeSeeApplication.getInstance().getFilesDir(), "photo.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		EMServer.sendFile(bob, ann, EMMessage.Type.IMAGE, photo);
		home("13800000021", "secret1", 0);
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, new Intent().putExtra("userId", bob)).setup().get();
		ListView messages = (ListView) chat.findViewById(R.id.list);
		// Tapping the picture row opens ShowBigImageActivity; after its download the chat row's
		// picture is the same 40-pixel-wide bitmap.
		messages.performItemClick(row(messages, 0), 0, 0);
		ShowBigImageActivity viewer = Robolectric.buildActivity(ShowBigImageActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		waitUntil("downloaded", () -> viewer.downloaded);
		assertEquals(40, ((BitmapDrawable) picture(row(messages, 0))).getBitmap().getWidth());

		// The video button starts ImageGridActivity for a result.
		chat.findViewById(R.id.btn_video).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
		// Two videos are inserted with DATE_MODIFIED 0 and 1, so clip.mp4 is the newer one and the
		// test expects it in the first tile.
		String[] videos = { "older.mp4", "clip.mp4" };
		for (int i = 0; i < videos.length; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Video.Media.DISPLAY_NAME, videos[i]);
			values.put(MediaStore.Video.Media.DATE_MODIFIED, i);
			chat.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		}
		// visible() lets the grid lay out its tiles, so getChildAt(0) exists and its height can be
		// compared with the column width, the tiles being square.
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView tiles = (GridView) grid.findViewById(R.id.gridView);
		assertEquals(tiles.getColumnWidth(), tiles.getChildAt(0).getHeight());
		tiles.performItemClick(tiles.getChildAt(0), 0, 0);
		// The pick returns the file path in the path extra; a one-byte file is written there so
		// the chat has a file to send.
		File clip = new File(shadowOf(grid).getResultIntent().getStringExtra("path"));
		assertTrue(clip.getName().startsWith("clip"));
		clip.getParentFile().mkdirs();
		Files.write(clip.toPath(), new byte[] { 1 });
		// Feeding the grid's result to the chat sends a video message, shown as row 1 after the
		// picture with the file name as its text.
		shadowOf(chat).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		assertEquals(clip.getName(), text(row(messages, 1), R.id.tv_chatcontent));
		assertEquals(EMMessage.Type.VIDEO, EMChatManager.getInstance().getConversation(bob).getLastMessage().getType());
		// Tapping the video row opens ShowVideoActivity, which starts another activity whose data
		// is the file's Uri.
		messages.performItemClick(row(messages, 1), 1, 1);
		ShowVideoActivity player = Robolectric.buildActivity(ShowVideoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		assertEquals(Uri.fromFile(clip), shadowOf(player).getNextStartedActivity().getData());
	}

	@Test
	public void aContactDeletedFromItsDetailsLeavesTheList() throws Exception {
		befriend();
		HomeTabActivity home = home("13800000021", "secret1", 1);
		ListView list = list(home, ContactListFragment.class);
		waitUntil("Bob listed", () -> list.getAdapter().getCount() == 1);
		// Tapping the contact opens UserDetailsActivity, which shows Bob's nickname.
		list.performItemClick(row(list, 0), 0, 0);
		UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("Bob", details.nicknameView.getText().toString());
		// Delete asks for confirmation in an AlertDialog, confirmed with its positive button.
		details.findViewById(R.id.delete_user).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The delete finishes the details screen in the background and starts HomeTabActivity.
		waitUntil("home again", details::isFinishing);
		assertEquals(HomeTabActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		assertTrue(EMServer.contacts(ann).isEmpty());
		// The list is refreshed by hand and the looper drained, after which it must be empty.
		fragment(home, ContactListFragment.class).refresh();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aUserBlacklistedFromTheChatSettingsGetsTheChatBack() throws Exception {
		befriend();
		home("13800000021", "secret1", 1);
		// The wait lasts until the app's own contact map holds Bob, before his chat and settings
		// are opened.
		waitUntil("Bob a contact", () -> LeSeeApplication.getInstance().getContactList().containsKey(bob));
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, new Intent().putExtra("userId", bob).putExtra("nickname", "Bob")).setup().get();
		// actionright on the chat opens UserSettingActivity; actionright on the settings opens a
		// popup whose textView3 entry leads to the confirmation.
		chat.findViewById(R.id.actionright).performClick();
		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		settings.findViewById(R.id.actionright).performClick();
		settings.popupView.findViewById(R.id.textView3).performClick();
		ShadowActivity.IntentForResult confirm = shadowOf(settings).getNextStartedActivityForResult();
		// The confirmation is its own AlertDialogActivity; ok(null) accepts, and its result is
		// handed back to the settings screen.
		AlertDialogActivity dialog = Robolectric.buildActivity(AlertDialogActivity.class, confirm.intent).setup().get();
		dialog.ok(null);
		shadowOf(settings).receiveResult(confirm.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		// The settings screen finishes and restarts the chat with Bob's id in userId, with Bob now
		// in the SDK blacklist.
		waitUntil("the chat again", settings::isFinishing);
		assertTrue(EMContactManager.getInstance().getBlackListUsernames().contains(bob));
		assertEquals(bob, shadowOf(settings).getNextStartedActivity().getStringExtra("userId"));
	}

	@Test
	public void aContactDeletedFromTheChatSettingsLeavesAndItsSettingsStillOpen() throws Exception {
		befriend();
		home("13800000021", "secret1", 1);
		waitUntil("Bob a contact", () -> LeSeeApplication.getInstance().getContactList().containsKey(bob));
		// settings() opens Bob's chat and then its settings, as in the test above.
		UserSettingActivity settings = settings();
		settings.findViewById(R.id.delete_user).performClick();
		// While the chat service is busy, the confirmed delete waits on its own thread, not on the screen's.
		synchronized (EMServer.class) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// With the EMServer class lock held, the looper drains yet the screen has not
			// finished, so the confirmed delete did not complete on the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(settings.isFinishing());
		}
		// Once the lock is released the delete completes, the screen finishes and the home screen
		// is started.
		waitUntil("home again", settings::isFinishing);
		assertEquals(HomeTabActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertFalse(LeSeeApplication.getInstance().getContactList().containsKey(bob));
		// Settings opened again for a former contact still show the nickname from the chat intent.
		assertEquals("Bob", settings().nicknameView.getText().toString());
	}

	@Test
	public void theHomeTabsComeBackAfterALogInConflict() {
		home("13800000021", "secret1", 1);
		// A second home screen is built directly so its controller can recreate it.
		ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
		// As the log-in conflict dialog leaves it; the tabs are then saved without their setup.
		home.get().conflictShown = true;
		// Recreating saves and restores state with conflictShown set; the restored screen must not
		// finish itself.
		home.recreate();
		assertFalse(home.get().isFinishing());
	}

	/** The chat settings of Bob, opened from his chat. */
	UserSettingActivity settings() {
		// The chat gets the nickname extra, which the settings screen later shows.
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, new Intent().putExtra("userId", bob).putExtra("nickname", "Bob")).setup().get();
		chat.findViewById(R.id.actionright).performClick();
		return Robolectric.buildActivity(UserSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
	}

	/** Ann and Bob become contacts on the chat service, as the QR job makes them through the screens. */
	void befriend() throws Exception {
		// Ann invites Bob with the reason hi, then Bob accepts the invitation she has just sent.
		EMServer.addContact(ann, bob, "hi");
		EMServer.acceptInvitation(bob, ann);
	}

	/**
	 * Takes the list view with id list inside the given fragment of the home screen; the
	 * fragment's view must already exist.
	 */
	static ListView list(HomeTabActivity home, Class<? extends Fragment> type) {
		return (ListView) fragment(home, type).getView().findViewById(R.id.list);
	}

	/**
	 * Builds a new row from the adapter instead of reading an on-screen child, so it works even
	 * when the list has not been laid out.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Fails unless the row's picture view is visible, then returns the drawable it holds.
	 */
	static Drawable picture(View row) {
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_sendPicture).getVisibility());
		return ((ImageView) row.findViewById(R.id.iv_sendPicture)).getDrawable();
	}

	/**
	 * Searches the whole window for a view showing the text and clicks it, failing the test with
	 * no and the text when none matches.
	 */
	static void clickText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null)
			fail("no " + text);
		view.performClick();
	}
}
