/*
 * Helpers the Robolectric tests share: starting StandInServer on a fresh database or chat, seeding
 * users, checking log-ins through HttpHelper, pumping the main looper until a condition holds,
 * driving the log-in screen into home, and finding views or reading QR bitmaps. Work posted back
 * to the main thread only runs when the looper is idled, so every wait here idles the looper
 * between checks. home depends on that order: log in, wait for started, then build the next
 * activity.
 */
package com.android.mmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.android.mmj.sports.activity.LoginActivity;
import com.android.mmj.sports.db.SportDatabaseHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the Robolectric tests share: waiting on the main looper, users and log-ins, views by text, QR reading. */
public class TestSupport {

	/** Starts the stand-in server and drops the sports database an earlier test left open. */
	public static StandInServer startOnFreshDb() throws Exception {
		StandInServer server = StandInServer.start();
		// Without this, the static field would still hold the helper an earlier test created, and
		// its database with it.
		ReflectionHelpers.setStaticField(SportDatabaseHelper.class, "instance", null);
		return server;
	}

	/** Empties the chat service stand-in and starts the stand-in server. */
	public static StandInServer startOnFreshChat() throws Exception {
		EMServer.reset();
		return StandInServer.start();
	}

	/** The app's shared preferences. */
	public static SharedPreferences prefs() {
		// The name and mode must match what the app opens; any other name gives a separate, empty
		// preferences file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
	}

	/** A user of the account service with that nick; returns its ID. */
	public static int addUser(StandInServer server, String phone, String password, String nick) throws Exception {
		int id = server.addUser(phone, password);
		// addUser takes only phone and password, so the nick is put straight on the server's user
		// record afterwards.
		server.user(id).put("User_Nick", nick);
		return id;
	}

	/** Whether the account service logs that phone in with that password. */
	public static boolean accountAccepts(String phone, String password) throws Exception {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_name", phone);
		// The account service gets the phone and the md5 of the password as headers, with no body.
		headers.put("zenlabex_pwd", AppUtils.md5(password));
		// getBoolean throws JSONException if the reply has no Success field, rather than returning
		// false.
		return new JSONObject(HttpHelper.postWithHeaders("https://idapi.sports.example/Login/MYSQL_Login", headers))
				.getBoolean("Success");
	}

	/** Waits up to 20 s, moving the main looper's clock on 100 ms a turn. */
	public static void waitUntil(String what, BooleanSupplier done) {
		// The limit uses wall-clock time while the looper's clock moves 100 ms a turn. A 3 s
		// postDelayed therefore runs after about 30 turns, without a real 3 s wait.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			// idleFor advances the looper's clock and runs whatever becomes due, so delayed
			// messages fire as well.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				// The short sleep gives background threads, such as HTTP calls to the server, time
				// to finish before the next check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt becomes an AssertionError, so callers need not declare
				// InterruptedException.
				throw new AssertionError(e);
			}
		}
	}

	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// This form waits 5 s and only runs what is already due, without moving the looper's
		// clock.
		waitUntil(5000, done);
	}

	/** Waits up to the given time, running what is due on the main looper. */
	public static void waitUntil(long millis, BooleanSupplier done) throws InterruptedException {
		// The condition is checked first, so one that already holds returns at once without
		// idling.
		for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idle runs only messages due now; a message posted with a delay never runs in this
			// loop, unlike in the 20 s form.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next screen the activity starts. */
	public static Intent started(Activity activity) {
		// A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
		// to a local.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the check must capture it or it
		// is lost.
		waitUntil("a screen after " + activity, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Types the phone and password on the log-in screen and presses log-in. */
	public static void submitLogIn(Activity login, String phone, String password) {
		((TextView) login.findViewById(R.id.user)).setText(phone);
		((TextView) login.findViewById(R.id.pwd)).setText(password);
		// The click runs on this thread; the log-in reply arrives later, which is why callers then
		// wait with started.
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Logs out whoever is in, logs in through the login screen, and opens home on the given tab. */
	public static HomeTabActivity home(String phone, String password, int tab) {
		// logout first ends any session a previous call left, so the log-in screen starts from a
		// logged-out state.
		LeSeeApplication.getInstance().logout(true, null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submitLogIn(login, phone, password);
		Intent next = started(login);
		// The test fails if the log-in screen started anything but home, for example after a
		// rejected password.
		assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
		// Home is built from the intent the log-in screen made, so that intent's extras reach it.
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, next).setup().get();
		((ViewGroup) home.findViewById(R.id.ll_btn_container)).getChildAt(tab).performClick();
		// Idling lets the tab switch's fragment work finish before callers look fragments up.
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	public static <T extends Fragment> T fragment(HomeTabActivity home, Class<T> type) {
		// The first fragment of that class or a subclass wins, in the order the manager reports
		// them.
		for (Fragment f : home.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError(type + " not in home");
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String getString(int id) {
		return LeSeeApplication.getInstance().getString(id);
	}

	/** The first text view at or below the view that shows the text, or null. */
	public static View find(View view, String text) {
		// Only an exact match of the whole text counts; a view whose text merely contains it is
		// skipped.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		// The search is depth first in child order, so of two views with the same label, the first
		// one in layout order is returned.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The text of the QR code in the bitmap. */
	public static String readQr(Bitmap qr) throws Exception {
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// RGBLuminanceSource ignores alpha, so a fully transparent pixel (0) would read as black
		// and turn the light background into dark modules.
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i]; // clear shows the light page behind
		RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
		// decode throws NotFoundException when no code is found, which fails the calling test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	/** A chat callback that ignores the outcome. */
	public static class QuietCallBack implements EMCallBack {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	}
}
