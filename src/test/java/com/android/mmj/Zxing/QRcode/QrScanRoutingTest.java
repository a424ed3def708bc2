/*
 * These Robolectric tests cover how DeviceBindScanActivity routes what it reads: friend, group and
 * device codes, plus malformed ones, arriving through a camera frame or through direct
 * handleDecode calls. The checks are broadcasts, result codes, local and cloud binding, and
 * toasts. A second test checks that home keeps a single friend receiver across the scanner and
 * that a device code starts a device log-in. Each test starts a fresh server and database,
 * silences the ringer and stores uid 7, which the binding checks depend on.
 */
package com.android.mmj.Zxing.QRcode;

import static com.android.mmj.TestSupport.addUser;
import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.startOnFreshDb;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.android.mmj.Zxing.camera.CameraManager;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.android.mmj.sports.db.SportDataDao;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J3, J13: what the scanner does with each kind of code it reads. */
@RunWith(RobolectricTestRunner.class)
public class QrScanRoutingTest {
	StandInServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = startOnFreshDb();
		app = RuntimeEnvironment.getApplication();
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// uid 7 is the user the binding checks expect, both in the local rows for user 7 and in
		// the cloud id 7_TM01.
		prefs().edit().putInt("uid", 7).commit();
	}

	@After
	public void tearDown() {
		// This runs even when a test fails, so no server outlives its test.
		server.stop();
	}

	ActivityController<DeviceBindScanActivity> scanner(String did) {
		Intent intent = new Intent(app, DeviceBindScanActivity.class);
		// With no did the scanner gets no extra; "0" and "1" select the other routes the first
		// test checks.
		if (did != null)
			intent.putExtra("did", did);
		// setup runs create, start and resume, so the scanner is live before handleDecode is
		// called.
		return Robolectric.buildActivity(DeviceBindScanActivity.class, intent).setup();
	}

	/** A camera preview frame (NV21) with the code in its middle. */
	static byte[] frameWithCode(String text, Camera.Size size) throws Exception {
		// The code is 160x160, so the frame must be at least that size each way or left and top go
		// negative.
		BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
		// NV21 holds a full-size luma plane followed by a half-size chroma plane: 640x480 gives
		// 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Filling with 255 makes every luma sample white; only the first width*height bytes, the
		// luma plane, then receive the code's dark modules.
		Arrays.fill(frame, (byte) 255);
		// This centres the code: in a 640x480 frame, left = 240 and top = 160.
		int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
		for (int y = 0; y < code.getHeight(); y++)
			for (int x = 0; x < code.getWidth(); x++)
				if (code.get(x, y))
					frame[(top + y) * size.width + left + x] = 0;
		return frame;
	}

	static Result code(String text) {
		// The result is built directly, with no raw bytes or points, for handleDecode calls that
		// skip the camera.
		return new Result(text, null, null, BarcodeFormat.QR_CODE);
	}

	@Test
	public void eachKindOfCodeReachesItsResult() throws Exception {
		// A friend's code, read by the camera: the friend broadcast carries the text.
		ActivityController<DeviceBindScanActivity> controller = scanner(null);
		DeviceBindScanActivity scan = controller.get();
		// surfaceCreated must run first so that CameraManager holds a camera to read by
		// reflection.
		scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		// The frame takes the camera's own preview size, so the centred code lands in a frame of
		// the size the decoder is handed.
		shadowOf(camera).invokePreviewCallback(frameWithCode("lesee://friend?uid=abc123", camera.getParameters().getPreviewSize()));
		// waitUntil keeps idling the main looper until the scanner has called finish.
		waitUntil(scan::isFinishing);
		// The first scanner is paused so it leaves the foreground before the next one is built.
		controller.pause();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The friend broadcast is the first one sent in this test.
		assertEquals("com.android.mmj.sports.scanfriend", sent.get(0).getAction());
		assertEquals("lesee://friend?uid=abc123", sent.get(0).getStringExtra("uid"));

		// A group's code: the group broadcast.
		scan = scanner(null).get();
		// From here on, handleDecode is called directly with a ready result, skipping the camera
		// and the decoder.
		scan.handleDecode(code("lesee://join?groupid=G42"), null);
		sent = shadowOf(app).getBroadcastIntents();
		// Broadcasts accumulate across steps: index 1 is the group broadcast, after the friend one
		// at 0.
		assertEquals("com.android.mmj.sports.scan.group", sent.get(1).getAction());
		assertEquals("lesee://join?groupid=G42", sent.get(1).getStringExtra("groupid"));
		assertTrue(scan.isFinishing());

		// A device's code for a caller that binds or logs in itself: result 20 with the text.
		scan = scanner("0").get();
		scan.handleDecode(code("http://lesee.example/d?did=DEV9"), null);
		// 20 is the same result code the second test hands back to home for a device code.
		assertEquals(20, shadowOf(scan).getResultCode());
		assertEquals("http://lesee.example/d?did=DEV9", shadowOf(scan).getResultIntent().getStringExtra("did"));

		// A treadmill's code from the no-device page: bound here, in the cloud and locally.
		scan = scanner("1").get();
		scan.handleDecode(code("http://lesee.example/d?did=TM01"), null);
		SportDataDao dao = new SportDataDao(7, app);
		// The local row appears asynchronously, so the test waits for it instead of asserting at
		// once.
		waitUntil(() -> dao.getDevices(7, "1").size() == 1);
		assertEquals("TM01", dao.getDevices(7, "1").get(0).get("deviceid"));
		assertTrue(prefs().getBoolean("BINDTREADMILL", false));
		// The cloud row's _id joins uid 7 and the device id with an underscore.
		assertEquals("7_TM01", server.rows("userdevice").get(0).optString("_id"));
		// There are still two broadcasts: binding a treadmill sends none of its own.
		assertEquals(2, shadowOf(app).getBroadcastIntents().size());

		// A code with "did" in its path is no device's code: an error toast, nothing bound.
		scanner("1").get().handleDecode(code("http://lesee.example/did/TM02"), null);
		assertEquals(app.getString(R.string.scan_code_error), ShadowToast.getTextOfLatestToast());

		// Any other code: an error toast.
		scanner(null).get().handleDecode(code("hello"), null);
		assertEquals(app.getString(R.string.scan_code_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDiscoverTabsScannerListensOnceAndTellsTheDeviceLogIn() throws Exception {
		// The user's real password is secret; the stored pwd starts wrong so that the first device
		// log-in fails.
		addUser(server, "13800000041", "secret", "Ann");
		prefs().edit().putString("mobile", "13800000041").putString("pwd", "wrong").commit();
		// Home is built with no log-in intent, so the device log-in has only the stored mobile and
		// pwd to use.
		ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
		// The button tagged 3 opens the tab whose ll_swap view starts the scanner.
		home.get().findViewById(R.id.ll_btn_container).findViewWithTag(3).performClick();
		home.get().findViewById(R.id.ll_swap).performClick();
		// The scanner is never run; only the intent that started it is kept, so results can be
		// handed back to home as if it had returned.
		Intent scan = shadowOf(home.get()).getNextStartedActivity();
		// The scanner covers home and goes: the friend code's receiver is still there, once.
		home.pause().stop().restart().start().resume();
		assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
				.filter(w -> w.getIntentFilter().hasAction("com.android.mmj.sports.scanfriend")).count());

		// A device's code: the log-in on the device is told, failed and then done.
		shadowOf(home.get()).receiveResult(scan, 20, new Intent().putExtra("did", "http://lesee.example/d?did=DEV9"));
		// The device log-in uses the stored password, so with pwd wrong the failure toast appears.
		waitUntil(() -> app.getString(R.string.loginfail).equals(ShadowToast.getTextOfLatestToast()));
		prefs().edit().putString("pwd", "secret").commit();
		home.get().findViewById(R.id.ll_swap).performClick();
		// A fresh scanner intent is needed because getNextStartedActivity already consumed the
		// earlier one.
		shadowOf(home.get()).receiveResult(shadowOf(home.get()).getNextStartedActivity(), 20, new Intent().putExtra("did", "http://lesee.example/d?did=DEV9"));
		waitUntil(() -> app.getString(R.string.login_succese).equals(ShadowToast.getTextOfLatestToast()));
		// The server has recorded a device log-in for DEV9, taken from the did parameter of the
		// scanned text.
		assertTrue(server.deviceLogin("DEV9") != null);
	}
}
