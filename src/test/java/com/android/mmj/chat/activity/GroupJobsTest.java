/*
 * Exercises group, call, map and attachment screens with two users, Ann and Bob, each test driving
 * activities built by Robolectric and checking both the screens and the state in EMGroupManager,
 * EMChatManager and the app. setUp gives each test a fresh StandInServer with both users, logs Bob
 * in once so his chat account exists, and gives the ActivityManager one running task topped by
 * HomeTabActivity. Bob's side of every exchange (creating groups, calling, hanging up, sending
 * files) is played through EMServer calls, while Ann uses the screens. Started activities and
 * their results are built and handed back by hand, and background work is awaited with waitUntil
 * or by idling the main looper.
 */
package com.android.mmj.chat.activity;

import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.fragment;
import static com.android.mmj.TestSupport.getString;
import static com.android.mmj.TestSupport.home;
import static com.android.mmj.TestSupport.readQr;
import static com.android.mmj.TestSupport.startOnFreshChat;
import static com.android.mmj.TestSupport.text;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.TextMessageBody;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Groups, calls and attachments, run by two users logged in through the login screen, over the chat
 * SDK stand-in and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
	/**
	 * Started fresh in setUp for each test and stopped in tearDown.
	 */
	StandInServer server;
	/**
	 * User ids from addUser as strings, the form the chat calls and intent extras take.
	 */
	String ann, bob;

	@Before
	public void setUp() throws Exception {
		server = startOnFreshChat();
		ann = String.valueOf(addUser(server, "13800000031", "secret1", "Ann"));
		bob = String.valueOf(addUser(server, "13800000032", "secret2", "Bob"));
		// Robolectric runs no task, while the app reads the top activity of the first.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The single task reports the home screen on top, as it would be with the app in front.
		task.topActivity = new ComponentName(LeSeeApplication.getInstance(), HomeTabActivity.class);
		// setTasks makes the ActivityManager return just this one task.
		shadowOf((ActivityManager) LeSeeApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		// Bob logs in once so his chat account exists before Ann's tests reach him.
		home("13800000032", "secret2", 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aCreatedGroupIsListedAndTheOwnerLimitHolds() {
		home("13800000031", "secret1", 0);
		// Four groups are tried: forms 1 to 3 finish, and the fourth is refused with the
		// owner-limit toast, so the limit is three.
		for (int i = 1; i <= 4; i++) {
			HXCreateGroupActivity form = Robolectric.buildActivity(HXCreateGroupActivity.class).setup().get();
			((TextView) form.findViewById(R.id.edit_group_name)).setText("Runners " + i);
			form.findViewById(R.id.btn_create).performClick();
			if (i <= 3)
				waitUntil("group " + i + " created", form::isFinishing);
		}
		assertEquals(getString(R.string.owner_group_up_limit), ShadowToast.getTextOfLatestToast());
		assertEquals(3, EMGroupManager.getInstance().getAllGroups().size());
		// The owned-group count is also kept in the com.android.mmj.share preferences under
		// owner_group, at 3.
		assertEquals(3, LeSeeApplication.getInstance().getSharedPreferences("com.android.mmj.share", 0).getInt("owner_group", 0));

		// GroupsActivity lists the three groups with Runners 1 in the first row.
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = (ListView) groups.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Runners 1", text(list.getAdapter().getView(0, null, list), R.id.name));
	}

	@Test
	public void theAddressPickedOnTheMapShowsInTheNewGroupForm() throws Exception {
		home("13800000031", "secret1", 0);
		HXCreateGroupActivity form = Robolectric.buildActivity(HXCreateGroupActivity.class).setup().get();
		// Clicking the address field starts the map screen for a result.
		form.findViewById(R.id.edit_group_address).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		LocationManager locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is enabled before the map screen is built, then a fix at 39.9, 116.4
		// with the current time is simulated.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, pick.intent).setup().get();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.9);
		here.setLongitude(116.4);
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(here);
		// The send button is enabled once an address is found; sendLocation then sets the result
		// that is handed back to the form.
		waitUntil("the place found", () -> map.sendButton.isEnabled());
		map.sendLocation(null);
		shadowOf(form).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		// The form shows exactly the map's address, which must not be empty.
		assertEquals(map.address, form.addressView.getText().toString());
		assertFalse(map.address.isEmpty());
	}

	@Test
	public void aPublicGroupFoundByIdIsJoined() throws Exception {
		// Bob owns the group that Ann will find by its id.
		EMGroup group = EMServer.createGroup(bob, "Joggers", "Mornings", null, true, true);
		home("13800000031", "secret1", 0);
		PublicGroupsSeachActivity search = Robolectric.buildActivity(PublicGroupsSeachActivity.class).setup().get();
		((TextView) search.findViewById(R.id.et_search_id)).setText(group.getGroupId());
		// The search runs in the background, and the result layout becomes visible when the group
		// is found.
		search.searchGroup(null);
		waitUntil("found", () -> search.resultLayout.getVisibility() == View.VISIBLE);
		assertEquals("Joggers", search.nameView.getText().toString());

		search.findViewById(R.id.rl_searched_group).performClick();
		GroupSimpleDetailActivity detail = Robolectric.buildActivity(GroupSimpleDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		// The detail screen shows the owner's id, Bob's.
		assertEquals(bob, text(detail.getWindow().getDecorView(), R.id.tv_admin));
		detail.findViewById(R.id.btn_add_to_group).performClick();
		// The add button is disabled once the join has finished; Ann is then a member and a toast
		// confirms it.
		waitUntil("joined", () -> !detail.addButton.isEnabled());
		assertTrue(group.getMembers().contains(ann));
		assertEquals(getString(R.string.Join_the_group_chat), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aScannedGroupCodeJoinsTheGroup() throws Exception {
		EMGroup group = EMServer.createGroup(bob, "Cyclists", "", null, true, true);
		home("13800000032", "secret2", 0);
		GroupQRCode code = Robolectric.buildActivity(GroupQRCode.class, new Intent().putExtra("groupId", group.getGroupId())).setup().get();
		// The QR bitmap shown for the group is decoded with readQr, giving the text a scanner
		// would deliver.
		String scanned = readQr(((BitmapDrawable) ((ImageView) code.findViewById(R.id.zxing)).getDrawable()).getBitmap());

		HomeTabActivity home = home("13800000031", "secret1", 1);
		// As with friends, the scan button is pressed first, then the decoded text is broadcast on
		// the group-scan action.
		fragment(home, ContactListFragment.class).getView().findViewById(R.id.actionright).performClick();
		home.sendBroadcast(new Intent("com.android.mmj.sports.scan.group").putExtra("groupid", scanned));
		// The join is done once the local group manager knows the group.
		waitUntil("joined", () -> EMGroupManager.getInstance().getGroup(group.getGroupId()) != null);
		assertTrue(group.getMembers().contains(ann));
	}

	@Test
	public void aVoiceCallMovesThroughItsStatesToHungUp() throws Exception {
		home("13800000031", "secret1", 0);
		// Bob becomes Ann's contact, and Ann logs in again so her contact list loads him.
		EMServer.addContact(ann, bob, "hi");
		EMServer.acceptInvitation(bob, ann);
		home("13800000031", "secret1", 0);
		waitUntil("Bob a contact", () -> LeSeeApplication.getInstance().getContactList().containsKey(bob));
		VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class,
				new Intent().putExtra("username", bob).putExtra("nickname", "Bob")).setup().get();
		// After setup and an idle, the caller's state text is the have_connected_with string.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(getString(R.string.have_connected_with), call.stateText.getText().toString());

		// answerCall has Bob answer, so the state becomes In_the_call and the call timer shows.
		EMServer.answerCall();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(getString(R.string.In_the_call), call.stateText.getText().toString());
		assertEquals(View.VISIBLE, call.timer.getVisibility());

		// Hanging up first shows the hang_up text; 300 ms later the screen has finished.
		call.findViewById(R.id.iv_hangup_call).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(getString(R.string.hang_up), call.stateText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(call.isFinishing());
		// The call leaves a text record that starts with the voice_call and call_duration strings.
		EMMessage record = EMChatManager.getInstance().getConversation(bob).getLastMessage();
		assertTrue(((TextMessageBody) record.getBody()).getMessage().startsWith(getString(R.string.voice_call) + getString(R.string.call_duration)));
	}

	@Test
	public void aPublicGroupPickedFromThePagedListIsJoined() throws Exception {
		// 21 public groups make one page of 20 and a second page holding only Club 21.
		for (int i = 1; i <= 21; i++)
			EMServer.createGroup(bob, "Club " + i, "", null, true, true);
		home("13800000031", "secret1", 0);
		PublicGroupsActivity groups = Robolectric.buildActivity(PublicGroupsActivity.class).setup().get();
		waitUntil("the first page", () -> groups.adapter != null);
		assertEquals(20, groups.groups.size());
		// The list gets a 480 by 100000 layout before position 20 is selected and an idle scroll
		// state (0) is reported to the listener, which loads the next page.
		groups.listView.layout(0, 0, 480, 100000);
		groups.listView.setSelection(20);
		new PublicGroupsScrollListener(groups).onScrollStateChanged(groups.listView, 0);
		waitUntil("the second page", () -> groups.groups.size() == 21);
		// With all 21 loaded, hasMoreData is false.
		assertFalse(groups.hasMoreData);

		// No view is passed, only position 20, the last row, which is Club 21.
		groups.listView.performItemClick(null, 20, 0);
		GroupSimpleDetailActivity detail = Robolectric.buildActivity(GroupSimpleDetailActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
		// The owner shows only after the detail screen has loaded the group, hence the wait.
		waitUntil("the owner shown", () -> bob.equals(text(detail.getWindow().getDecorView(), R.id.tv_admin)));
		detail.findViewById(R.id.btn_add_to_group).performClick();
		waitUntil("joined", () -> !detail.addButton.isEnabled());
		assertEquals("Club 21", EMGroupManager.getInstance().getGroup(detail.groupId).getGroupName());
	}

	@Test
	public void pickedContactsBecomeMembersOfTheGroup() throws Exception {
		home("13800000031", "secret1", 0);
		EMServer.addContact(ann, bob, "hi");
		EMServer.acceptInvitation(bob, ann);
		// Ann owns the group, and Bob is not yet a member.
		EMGroup group = EMServer.createGroup(ann, "Walkers", "", null, false, true);
		home("13800000031", "secret1", 0);
		waitUntil("Bob a contact", () -> LeSeeApplication.getInstance().getContactList().containsKey(bob));
		GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, new Intent().putExtra("groupId", group.getGroupId())).setup().get();
		// addMembers starts GroupPickContactsActivity for a result; Bob, Ann's only contact, is
		// row 0 and gets checked.
		details.addMembers(null);
		ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
		GroupPickContactsActivity contacts = Robolectric.buildActivity(GroupPickContactsActivity.class, pick.intent).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.list);
		((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox)).setChecked(true);
		// actionright ends the pick; the result goes back to the details screen, which adds Bob in
		// the background and then shows him in tv_members.
		contacts.findViewById(R.id.actionright).performClick();
		shadowOf(details).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		waitUntil("Bob a member", () -> group.getMembers().contains(bob));
		waitUntil("members shown", () -> text(details.getWindow().getDecorView(), R.id.tv_members).contains(bob));
	}

	@Test
	public void aVoiceCallStartedFromTheChatEndsOnBackWithOneRecord() throws Exception {
		home("13800000031", "secret1", 0);
		EMServer.addContact(ann, bob, "hi");
		EMServer.acceptInvitation(bob, ann);
		home("13800000031", "secret1", 0);
		waitUntil("Bob a contact", () -> LeSeeApplication.getInstance().getContactList().containsKey(bob));
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, new Intent().putExtra("userId", bob).putExtra("nickname", "Bob")).setup().get();
		// The more panel is opened first; its voice call button starts VoiceCallActivity.
		chat.findViewById(R.id.btn_more).performClick();
		chat.findViewById(R.id.btn_voice_call).performClick();
		VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Messages are counted before back is pressed, so the assert below proves the call leaves
		// exactly one record.
		int messages = EMChatManager.getInstance().getConversation(bob).getAllMessages().size();
		call.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(call.isFinishing());
		assertEquals(messages + 1, EMChatManager.getInstance().getConversation(bob).getAllMessages().size());
	}

	@Test
	public void anIncomingVideoCallAnsweredRunsUntilTheCallerHangsUp() throws Exception {
		home("13800000031", "secret1", 0);
		// Bob calls Ann with video; the SDK's call broadcast is the last one sent.
		EMServer.call(bob, true);
		List<Intent> broadcasts = shadowOf(LeSeeApplication.getInstance()).getBroadcastIntents();
		// Robolectric hands broadcasts only to receivers registered at run time, so the manifest's is called here.
		new IncomingCallReceiver().onReceive(LeSeeApplication.getInstance(), broadcasts.get(broadcasts.size() - 1));
		// The receiver starts the video call screen from the application, where the started intent
		// is read.
		VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(LeSeeApplication.getInstance()).getNextStartedActivity()).setup().get();
		// Answering moves the state to In_the_call and shows the call timer.
		call.findViewById(R.id.btn_answer_call).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(getString(R.string.In_the_call), call.statusText.getText().toString());
		assertEquals(View.VISIBLE, call.callTimer.getVisibility());

		// endCall hangs up from Bob's side; the state shows The_other_is_hang_up, and 200 ms later
		// the screen has finished, leaving a video_call record.
		EMServer.endCall();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(getString(R.string.The_other_is_hang_up), call.statusText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(call.isFinishing());
		EMMessage record = EMChatManager.getInstance().getConversation(bob).getLastMessage();
		assertTrue(((TextMessageBody) record.getBody()).getMessage().startsWith(getString(R.string.video_call) + getString(R.string.call_duration)));
	}

	@Test
	public void anIncomingVoiceCallFromAUserWhoIsNoContactIsAnswered() throws Exception {
		home("13800000031", "secret1", 0);
		// Bob is never made Ann's contact here, and the call is voice only; answering must still
		// reach In_the_call.
		EMServer.call(bob, false);
		List<Intent> broadcasts = shadowOf(LeSeeApplication.getInstance()).getBroadcastIntents();
		new IncomingCallReceiver().onReceive(LeSeeApplication.getInstance(), broadcasts.get(broadcasts.size() - 1));
		VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class, shadowOf(LeSeeApplication.getInstance()).getNextStartedActivity()).setup().get();
		call.findViewById(R.id.btn_answer_call).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(getString(R.string.In_the_call), call.stateText.getText().toString());
	}

	@Test
	public void theRobotsAreLoadedFromTheServer() throws Exception {
		// One robot is added before Ann logs in.
		EMServer.addRobot("robot1", "Helper");
		HomeTabActivity home = home("13800000031", "secret1", 1);
		ListView entries = (ListView) fragment(home, ContactListFragment.class).getView().findViewById(R.id.group_list);
		// The group_list entries reach 5 once the robots load, the fifth, at index 4, being the
		// robots row.
		waitUntil("the robots row", () -> entries.getAdapter().getCount() == 5);
		View row = entries.getAdapter().getView(4, null, entries);
		assertEquals(getString(R.string.robots), text(row, R.id.name));
		entries.performItemClick(row, 4, 4);
		// Clicking starts RobotsActivity; once its adapter holds the one robot, Helper is named
		// and the loading view is gone.
		RobotsActivity robots = Robolectric.buildActivity(RobotsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitUntil("listed", () -> robots.adapter.getCount() == 1);
		assertEquals("Helper", text(robots.adapter.getView(0, null, null), R.id.name));
		assertEquals(View.GONE, robots.loadingView.getVisibility());
	}

	@Test
	public void aReceivedFileShowsInTheChatAndATapDownloadsAndOpensIt() throws Exception {
		// A text file holding 10 km is sent by Bob as a file message after Ann logs in.
		File plan = new File(LeSeeApplication.getInstance().getFilesDir(), "plan.txt");
		Files.write(plan.toPath(), "10 km".getBytes());
		home("13800000031", "secret1", 0);
		EMServer.sendFile(bob, ann, EMMessage.Type.FILE, plan);
		HXChatActivity chat = Robolectric.buildActivity(HXChatActivity.class, new Intent().putExtra("userId", bob)).setup().get();
		ListView messages = (ListView) chat.findViewById(R.id.list);
		View row = messages.getAdapter().getView(0, null, messages);
		assertEquals("plan.txt", text(row, R.id.tv_chatcontent));
		// Tapping the row opens ShowNormalFileActivity, which downloads the file, finishes, and
		// starts an ACTION_VIEW intent; its file holds the same bytes.
		messages.performItemClick(row, 0, 0);
		ShowNormalFileActivity viewer = Robolectric.buildActivity(ShowNormalFileActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
		waitUntil("opened", viewer::isFinishing);
		assertEquals("10 km", new String(Files.readAllBytes(viewer.file.toPath())));
		assertEquals(Intent.ACTION_VIEW, shadowOf(viewer).getNextStartedActivity().getAction());
	}

	@Test
	public void anImageAttachmentDownloadsAndShows() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		// putFile serves the PNG bytes at the given path on the server and returns their URL,
		// passed to the viewer as remotepath.
		String url = server.putFile("/chatfiles/photo.png", png.toByteArray());
		ShowBigImageActivity viewer = Robolectric.buildActivity(ShowBigImageActivity.class, new Intent().putExtra("remotepath", url)).setup().get();
		// downloaded is set when the image has arrived; the progress dialog is then hidden and the
		// image view holds the 40 by 30 bitmap.
		waitUntil("downloaded", () -> viewer.downloaded);
		assertFalse(viewer.progressDialog.isShowing());
		Bitmap shown = ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap();
		assertEquals(40, shown.getWidth());
		assertEquals(30, shown.getHeight());
	}
}
