/*
 * Opens the home screen with the chat logged in as user 100 on a reset chat server. In order, it
 * checks the five tab labels, the Sports tab shown at start, the blacklist fetch the contacts
 * message starts, the unread badge, and the switch to tab 0. Handler messages and incoming texts
 * are delivered through the main looper, so each check follows an idle. finally destroys the
 * screen and resets the chat server before stopping the data server, so later tests start clean.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.startOnFreshDb;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mmj.TestSupport.QuietCallBack;
import com.android.mmj.chat.domain.User;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1, J16: home shows its five tabs, and its badge counts the messages that reach the chat user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	@Test
	public void homeShowsItsTabsAndTheBadgeCountsUnreadMessages() throws Exception {
		StandInServer server = startOnFreshDb();
		// Declared outside the try so finally destroys the screen only if setup got that far.
		ActivityController<HomeTabActivity> controller = null;
		try {
			EMServer.reset();
			EMServer.createAccount("100", "pw100");
			EMServer.createAccount("200", "pw200");
			EMChatManager.getInstance().login("100", "pw100", new QuietCallBack());
			controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
			HomeTabActivity home = controller.get();
			shadowOf(Looper.getMainLooper()).idle();
			ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_btn_container);
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < bar.getChildCount(); i++)
				labels.add(((TextView) bar.getChildAt(i).findViewById(R.id.tab_label)).getText().toString());
			assertEquals(Arrays.asList(home.getString(R.string.news), home.getString(R.string.community),
					home.getString(R.string.sports), home.getString(R.string.found), home.getString(R.string.mysetting)), labels);
			// Index 2 is Sports, the third label; it is the tab visible at start.
			assertTrue(home.fragments[2].isVisible());

			// The contacts' message fetches the blacklist on a thread of its own while the chat service is busy.
			EMServer.createAccount("300", "pw300");
			// 300 is on 100's blacklist only on the server until the fetch copies it into the
			// local contact manager.
			EMServer.addToBlacklist("100", "300");
			// Holding EMServer's class lock keeps the fetch from finishing, so the check inside
			// proves the handler returned without waiting for it. The poll after the block sees
			// the list once the lock is free.
			synchronized (EMServer.class) {
				// Message what 1 with an empty user map is the contacts message the home handler
				// acts on.
				home.handler.obtainMessage(1, new HashMap<String, User>()).sendToTarget();
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(EMContactManager.getInstance().getBlackListUsernames().contains("300"));
			}
			waitUntil("the blacklist", () -> EMContactManager.getInstance().getBlackListUsernames().contains("300"));
			TextView badge = (TextView) home.findViewById(R.id.unread_msg_number);
			// With no unread messages yet, the badge stays invisible rather than showing 0.
			assertEquals(View.INVISIBLE, badge.getVisibility());

			EMServer.sendText("200", "100", "hello");
			EMServer.sendText("200", "100", "are you there?");
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, badge.getVisibility());
			// The two texts from 200 give the count "2".
			assertEquals("2", badge.getText().toString());

			// Tab 0 brings up messageFragment and hides the Sports fragment.
			bar.getChildAt(0).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(home.messageFragment.isVisible());
			assertFalse(home.fragments[2].isVisible());
		} finally {
			if (controller != null)
				controller.destroy();
			EMServer.reset();
			server.stop();
		}
	}
}
