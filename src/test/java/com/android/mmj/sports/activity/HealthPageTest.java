/*
 * Stores uid 12 in the com.android.mmj.share preferences, opens the health screen and checks the
 * URL its web view loaded, then how the screen answers keys. The URL is the server's base address
 * plus a query; for example, uid 12 on SDK level 28 gives baseUrl + "?uid=12&sdk=28".
 */
package com.android.mmj.sports.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: the health page asks the server of the mmj.server setting for the user's analysis. */
@RunWith(RobolectricTestRunner.class)
public class HealthPageTest {
	@Test
	public void healthPageLoadsThroughTheSetting() throws Exception {
		StandInServer server = StandInServer.start();
		// The server is started inside the test, so finally stops it even when an assertion fails.
		try {
			RuntimeEnvironment.getApplication().getSharedPreferences("com.android.mmj.share", Context.MODE_PRIVATE)
					.edit().putInt("uid", 12).commit();
			HealthyAnasysisActivity activity = Robolectric.buildActivity(HealthyAnasysisActivity.class).setup().get();
			WebView web = (WebView) activity.findViewById(R.id.web);
			assertEquals(server.baseUrl() + "?uid=12&sdk=" + Build.VERSION.SDK_INT, shadowOf(web).getLastLoadedUrl());
			// A volume key leaves the page open; back closes it.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			assertFalse(activity.isFinishing());
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(activity.isFinishing());
		} finally {
			server.stop();
		}
	}
}
