/*
 * Calls DeviceApi's static cloud methods against a server started per test and checks the parsed
 * JSON replies. It covers repeated device registration and binding, weight queries over an
 * inclusive time range in either order, the latest record and the summary, and recording without
 * Bluetooth. It also covers SportDataDao's group-user replace and delete by time, the app's newest
 * upgrade, and per-period sport totals. READ_PHONE_STATE is granted in setUp before any call runs.
 */
package com.android.mmj.sports.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.android.mmj.server.StandInServer;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

/** DeviceApi's cloud calls through the zenlabex SDK client, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceApiTest {

	StandInServer server;
	/**
	 * ISO dates; full times are built as the date plus " HH:mm:ss".
	 */
	String today = LocalDate.now().toString();
	String yesterday = LocalDate.now().minusDays(1).toString();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds an object from alternating key and value strings; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key. Non-string values are added with put
	 * afterwards.
	 */
	JSONObject row(String... keyValues) throws Exception {
		JSONObject row = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2)
			row.put(keyValues[i], keyValues[i + 1]);
		return row;
	}

	@Test
	public void aDeviceRegisteredAndBoundTwiceIsListedOnceForItsUser() throws Exception {
		assertTrue(DeviceApi.addDevice("AA:BB:CC:DD:EE:01", "", "2"));
		// Registering and binding the same device twice still reports success and leaves one
		// device row and one binding.
		assertTrue(DeviceApi.addDevice("AA:BB:CC:DD:EE:01", "", "2"));
		assertTrue(DeviceApi.addUserDevice("AA:BB:CC:DD:EE:01", 7, "2"));
		assertTrue(DeviceApi.addUserDevice("AA:BB:CC:DD:EE:01", 7, "2"));

		JSONArray rows = new JSONObject(DeviceApi.queryUserDevices(7)).getJSONArray("result");
		assertEquals(1, server.rows("device").size());
		assertEquals(1, rows.length());
		JSONObject bound = rows.getJSONObject(0);
		// The binding id is userId, "_" and deviceId, so a repeat bind of the same pair meets the
		// same row.
		assertEquals("7_AA:BB:CC:DD:EE:01", bound.getString("_id"));
		assertEquals(7, bound.getInt("userId"));
		assertEquals("AA:BB:CC:DD:EE:01", bound.getString("deviceId"));
		assertEquals("2", bound.getString("type"));
		// 19 characters fits the "yyyy-MM-dd HH:mm:ss" form.
		assertEquals(19, bound.getString("time").length());
		assertEquals(0, new JSONObject(DeviceApi.queryUserDevices(8)).getJSONArray("result").length());
	}

	@Test
	public void weightsAreQueriedByInclusiveTimeRangeLatestFirstAndSummarised() throws Exception {
		// Yesterday 23:59:59 falls just outside today's range, and user 8's row is filtered out by
		// user.
		server.addRow("data", row("userId", "7", "sensor", "4", "data", "70.0", "time", yesterday + " 23:59:59"));
		server.addRow("data", row("userId", "7", "sensor", "4", "data", "64.0", "time", today + " 00:00:00"));
		server.addRow("data", row("userId", "8", "sensor", "4", "data", "80.0", "time", today + " 09:00:00"));
		assertTrue(new JSONObject(DeviceApi.addWeightRecord(62.5f, 7)).getBoolean("success"));

		// Order 0 is ascending: 64.0 at 00:00:00 (the start is inclusive), then the 62.5 just
		// added.
		JSONArray ascending = new JSONObject(DeviceApi.queryRecordsByTime(7, today + " 00:00:00", today + " 23:59:59", 0))
				.getJSONArray("result");
		assertEquals(2, ascending.length());
		assertEquals("64.0", ascending.getJSONObject(0).getString("data"));
		assertEquals("62.5", ascending.getJSONObject(1).getString("data"));
		JSONArray descending = new JSONObject(DeviceApi.queryRecordsByTime(7, today + " 00:00:00", today + " 23:59:59", 1))
				.getJSONArray("result");
		assertEquals("62.5", descending.getJSONObject(0).getString("data"));

		JSONArray latest = new JSONObject(DeviceApi.queryLatestRecord(7)).getJSONArray("result");
		assertEquals(1, latest.length());
		assertEquals(62.5, latest.getJSONObject(0).getDouble("data"), 0);

		JSONObject summary = new JSONObject(DeviceApi.showWeight(7)).getJSONObject("result");
		// The summary spans all of user 7's rows: min 62.5, max 70.0 from yesterday, last the
		// newest, 62.5.
		assertEquals("62.5", summary.getString("min"));
		assertEquals("70.0", summary.getString("max"));
		assertEquals(62.5, summary.getDouble("last"), 0);
		// User 9 has no rows, so success is false.
		assertFalse(new JSONObject(DeviceApi.showWeight(9)).getBoolean("success"));
	}

	@Test
	public void aWeightIsRecordedOnADeviceWithoutBluetooth() throws Exception {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		assertTrue(new JSONObject(DeviceApi.addWeightRecord(62.5f, 7)).getBoolean("success"));
		assertEquals(1, new JSONObject(DeviceApi.queryLatestRecord(7)).getJSONArray("result").length());
	}

	@Test
	public void aLocalGroupUserIsReplacedAndAWeightDeletedByItsTime() throws Exception {
		// Clears the helper's static instance so the DAO opens a database in this test's
		// environment.
		ReflectionHelpers.setStaticField(SportDatabaseHelper.class, "instance", null);
		SportDataDao dao = new SportDataDao(7, RuntimeEnvironment.getApplication());
		dao.insertGroupUser("ann", "Ann", "1", "Here", "");
		// A second insert under the same key "ann" replaces the first; index 2 of the returned
		// array holds the name.
		dao.insertGroupUser("ann", "Anna", "1", "Here", "");
		assertEquals("Anna", dao.getGroupUser("ann")[2]);

		dao.insertWeight(7, 66.0, "2024-01-01 08:00:00", "0", "");
		dao.deleteWeightByTime("2024-01-01 08:00:00");
		assertEquals(0, dao.getWeightByType(0).size());
	}

	@Test
	public void latestUpgradeIsTheNewestOfTheApp() throws Exception {
		// With no apk rows at all the lookup returns null.
		assertNull(DeviceApi.getLatestUpgrade());
		server.addRow("apk", row("apkName", "LeseeSport", "verName", "1.2", "time", "2015-03-01 10:00:00")
				.put("verCode", 12).put("url", server.baseUrl() + "/apk/Lesee.apk"));
		server.addRow("apk", row("apkName", "LeseeSport", "verName", "1.1", "time", "2015-01-01 10:00:00").put("verCode", 11));
		// This row is newer with a higher code but belongs to another app name, so 1.2 must win
		// over 1.1.
		server.addRow("apk", row("apkName", "Other", "verName", "9.0", "time", "2016-01-01 10:00:00").put("verCode", 90));

		JSONObject latest = DeviceApi.getLatestUpgrade();

		assertEquals("1.2", latest.getString("verName"));
		assertEquals(12, (int) latest.getDouble("verCode"));
		assertEquals(server.baseUrl() + "/apk/Lesee.apk", latest.getString("url"));
	}

	@Test
	public void sportTotalsAreTheUsersOwnPerPeriod() throws Exception {
		server.addRow("exercise", row("userId", "7", "mileage", "1.5", "calorie", "100", "step", "2000", "duration", "20",
				"time", today + " 08:00:00"));
		server.addRow("exercise", row("userId", "7", "mileage", "2", "calorie", "150", "step", "3000", "duration", "30",
				"time", yesterday + " 08:00:00"));
		server.addRow("exercise", row("userId", "7", "mileage", "5", "calorie", "400", "step", "8000", "duration", "60",
				"time", LocalDate.now().minusDays(20) + " 08:00:00"));
		server.addRow("exercise", row("userId", "3310", "mileage", "9", "calorie", "900", "step", "9999", "duration", "99",
				"time", today + " 08:00:00"));

		// Four periods, types 1 to 4. Steps are 3000 (yesterday), 2000 (today), 5000 (both) and
		// 13000 (also the day 20 back), and user 3310's row is never counted.
		JSONArray periods = new JSONObject(DeviceApi.getSportTotals(7)).getJSONArray("result");

		assertEquals(4, periods.length());
		String[] steps = { "3000", "2000", "5000", "13000" };
		for (int i = 0; i < 4; i++) {
			JSONObject period = periods.getJSONObject(i);
			assertEquals(i + 1, period.getInt("type"));
			assertEquals(steps[i], period.getString("stepCount"));
		}
		// Type 4 duration sums all three of user 7's rows: 20 + 30 + 60 = 110.
		assertEquals(Integer.valueOf(110), Integer.valueOf(periods.getJSONObject(3).getString("durationCount")));
	}
}
