/*
 * Seeds user 7's exercise rows for yesterday and today, marks a treadmill bound in the shared
 * preferences, and adds SportFragment to a bare activity. It then reads the text the sport view
 * draws. Today's totals must appear (3.50 km, 210 kcal, 4200 steps) and yesterday's must not. A
 * third row for today is then added, and a synthetic pull-down on PullToRefreshLayout reloads the
 * figures. Afterwards the sums are 5000 steps and 310 kcal and the header reports success.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.startOnFreshDb;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.views.PullToRefreshLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: with a treadmill bound, the sport tab shows the cloud's figures for today and a pull refreshes them. */
@RunWith(RobolectricTestRunner.class)
public class SportsTabTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = startOnFreshDb();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void sportTabShowsTodaysCloudFiguresAndRefreshes() throws Exception {
		exercise(LocalDate.now().minusDays(1) + " 09:00:00", 1.25, 90, 1500, 20);
		exercise(LocalDate.now() + " 09:00:00", 3.5, 210, 4200, 35);
		// Written straight into the app's preferences file, so the fragment finds user 7 with a
		// bound treadmill when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.android.mmj.share", Context.MODE_PRIVATE).edit()
				.putInt("uid", 7).putBoolean("DEVICE", true).putBoolean("BINDTREADMILL", true).commit();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFragment()).commitNow();
		// The sport view may not exist until data arrives, so both its presence and today's 4200
		// steps are polled, for up to 10 s.
		waitUntil(10000, () -> activity.findViewById(R.id.sport) != null && drawn(activity.findViewById(R.id.sport)).contains("4200"));
		View sportView = activity.findViewById(R.id.sport);
		List<String> texts = drawn(sportView);
		assertTrue(texts.toString(), texts.contains(activity.getString(R.string.today)));
		assertTrue(texts.toString(), texts.contains("3.50 " + activity.getString(R.string.km)));
		assertTrue(texts.toString(), texts.contains("210 " + activity.getString(R.string.kcal)));

		exercise(LocalDate.now() + " 18:00:00", 1.0, 100, 800, 10);
		PullToRefreshLayout refresh = (PullToRefreshLayout) activity.findViewById(R.id.refresh_view);
		long t = SystemClock.uptimeMillis();
		// Every event shares one down time; dragging from y=50 to y=1500 in 100 px steps makes a
		// long pull before the release.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 150; y <= 1500; y += 100)
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1500, 0));
		// 4200 + 800 = 5000 steps, and 210 + 100 = 310 kcal below, so the refresh summed both of
		// today's rows.
		waitUntil(10000, () -> drawn(sportView).contains("5000"));
		assertTrue(drawn(sportView).contains("310 " + activity.getString(R.string.kcal)));
		assertEquals(activity.getString(R.string.refresh_succeed),
				((TextView) refresh.findViewById(R.id.state_tv)).getText().toString());
	}

	void exercise(String time, double km, int kcal, int steps, int minutes) throws Exception {
		server.addRow("exercise", new JSONObject().put("userId", "7").put("time", time).put("mileage", km)
				.put("calorie", kcal).put("step", steps).put("duration", minutes));
	}

	/** The texts the view draws. */
	static List<String> drawn(View view) {
		final List<String> texts = new ArrayList<String>();
		view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}
}
