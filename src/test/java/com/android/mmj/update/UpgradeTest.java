/*
 * Drives the upgrade screen against a StandInServer. The test seeds a newer version row and its
 * APK bytes, and expects the activity to show that version and its description. A tap on the
 * upgrade button must start AppUpgradeService, which the test then runs by hand. The service must
 * write exactly the seeded bytes under external storage. A second case starts the service with a
 * null intent and expects it to stop itself.
 */
package com.android.mmj.update;

import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** J14, J15: the upgrade screen shows the cloud's newer version and downloads its APK. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		// External storage must report mounted, because the APK is expected in its download folder
		// and the test reads it back from there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void newerVersionIsShownAndItsApkDownloaded() throws Exception {
		byte[] apk = new byte[150000];
		// The fixed seed makes the 150000-byte payload the same on every run, so a failed byte
		// comparison can be reproduced.
		new Random(7).nextBytes(apk);
		server.putFile("/apk/Lesee.apk", apk);
		server.addRow("apk", new JSONObject().put("apkName", "LeseeSport").put("verName", "2.0").put("verCode", 2)
				.put("describle", "Faster sync").put("url", "https://download.vendor.example/apk/Lesee.apk")
				.put("time", "2015-03-01 10:00:00"));
		UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();

		// Polls for up to 10000 ms; only the end of the label is checked, so any text before the
		// version name is left free.
		waitUntil(10000, () -> activity.latestVersionView.getText().toString().endsWith("2.0"));
		assertEquals("Faster sync", activity.newFeatureView.getText().toString());
		assertTrue(activity.upgradeButton.isEnabled());

		activity.upgradeButton.performClick();
		// Robolectric records a started service instead of running it, so the test checks the
		// captured intent, builds the service from it and calls startCommand itself.
		Intent started = shadowOf(activity).getNextStartedService();
		assertEquals(AppUpgradeService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(AppUpgradeService.class, started).create().startCommand(0, 1);

		// The button switching to the install label marks the end of the download, and at that
		// point the progress bar must read 100.
		waitUntil(10000, () -> activity.upgradeButton.getText().toString().equals(activity.getString(R.string.install)));
		assertEquals(100, activity.progressBar.getProgress());
		File file = new File(Environment.getExternalStorageDirectory(), "download/Lesee.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void aRestartWithoutItsIntentStopsTheService() {
		AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class).create().get();
		// Called directly with a null intent and the retry flag; the service must answer by
		// calling stopSelf.
		service.onStartCommand(null, Service.START_FLAG_RETRY, 2);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
