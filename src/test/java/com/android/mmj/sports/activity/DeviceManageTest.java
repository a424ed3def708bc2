/*
 * Drives the device screens end to end against a server started on a fresh database and a local
 * store for user 7. The tests click through the add popup and feed a scan or a decoded code into
 * the scan screens. Each then hands that screen's result back to the screen that asked for it, as
 * the system would. Binding and deleting finish off the main thread, so checks on the list, the
 * preferences, the store and the server rows poll with waitUntil. Each test gets its own server
 * from setUp, and tearDown stops it.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.fragment;
import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.startOnFreshDb;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.sports.ble.BluetoothLeService;
import com.android.mmj.sports.ble.DeviceScanActivity;
import com.android.mmj.sports.db.SportDataDao;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** J2, J4, J10-J12: the device list, adding a scale by LE scan (also from the no-device sport page) and a treadmill by QR code, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
	/**
	 * Scanned device address; it is also the device id the list shows after "ID:", and part of the
	 * server row id "7_" + SCALE.
	 */
	static final String SCALE = "AA:BB:CC:DD:EE:01";
	StandInServer server;
	Application app;
	SharedPreferences prefs;
	SportDataDao dao;

	@Before
	public void setUp() throws Exception {
		// Every test begins on an empty database, so list counts such as 1 and 2 come only from
		// what the test binds or seeds.
		server = startOnFreshDb();
		app = RuntimeEnvironment.getApplication();
		// Reports Bluetooth LE as present for the LE scans the scale tests run.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		prefs = prefs();
		// uid 7 is the user the screens read; the store below and the seeded server rows use the
		// same 7.
		prefs.edit().putInt("uid", 7).commit();
		dao = new SportDataDao(7, app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the text of view id inside the i-th row of the device list; for example, row(again, 0,
	 * R.id.device_id) gives "ID:" plus the scale address.
	 */
	static String row(DeviceManageActivity devices, int i, int id) {
		return ((TextView) devices.deviceContainer.getChildAt(i).findViewById(id)).getText().toString();
	}

	/**
	 * Binds a scale by LE scan and a treadmill by QR code, and checks that a code without a did
	 * query value adds nothing. It then shows the list is read back from the server: after the
	 * local store is cleared, a new screen still lists both, scale first.
	 */
	@Test
	public void aScaleAndATreadmillAreBoundAndListed() throws Exception {
		DeviceManageActivity devices = Robolectric.setupActivity(DeviceManageActivity.class);
		waitUntil(() -> !devices.progressDialog.isShowing());

		devices.findViewById(R.id.actionright).performClick();
		devices.popupView.findViewById(R.id.con_weighingScale).performClick();
		// The popup item only starts the scan screen; the test builds that screen itself from the
		// started intent.
		Intent scanIntent = shadowOf(devices).getNextStartedActivity();
		DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, scanIntent).setup().get();
		BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCALE);
		shadowOf(scale).setName("LeSee Scale");
		// Delivers one advertisement to the scan screen's registered LE callback, as if the scale
		// were in range; -60 is the signal strength and the scan record is empty.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(scale, -60, new byte[0]);
		// The found device reaches the list through the main looper, so the looper must run before
		// item 0 exists.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(scan.getListView()).performItemClick(0);
		// Picking the device finishes the scan screen with result code 1, which is fed back to the
		// device screen under the same request intent.
		assertEquals(1, shadowOf(scan).getResultCode());
		shadowOf(devices).receiveResult(scanIntent, 1, shadowOf(scan).getResultIntent());
		waitUntil(() -> devices.deviceContainer.getChildCount() == 1);

		devices.findViewById(R.id.actionright).performClick();
		devices.popupView.findViewById(R.id.con_tradmill).performClick();
		Intent qrIntent = shadowOf(devices).getNextStartedActivity();
		DeviceBindScanActivity qr = Robolectric.buildActivity(DeviceBindScanActivity.class, qrIntent).setup().get();
		// The decoded text carries the treadmill id as its did query value, TM01, which becomes
		// the row's "ID:TM01".
		qr.handleDecode(new Result("http://lesee.example/d?did=TM01", null, null, BarcodeFormat.QR_CODE), null);
		shadowOf(devices).receiveResult(qrIntent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
		waitUntil(() -> devices.deviceContainer.getChildCount() == 2);
		assertFalse(devices.progressDialog.isShowing());
		// Both bind flags are set once both devices have gone through.
		assertTrue(prefs.getBoolean("BINDWEIGHTSCALE", false) && prefs.getBoolean("BINDTREADMILL", false));

		// A code with "did" in its path is no device's code: nothing comes back to bind.
		devices.findViewById(R.id.actionright).performClick();
		devices.popupView.findViewById(R.id.con_tradmill).performClick();
		Intent otherIntent = shadowOf(devices).getNextStartedActivity();
		DeviceBindScanActivity other = Robolectric.buildActivity(DeviceBindScanActivity.class, otherIntent).setup().get();
		other.handleDecode(new Result("http://lesee.example/did/TM02", null, null, BarcodeFormat.QR_CODE), null);
		shadowOf(devices).receiveResult(otherIntent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		assertFalse(devices.progressDialog.isShowing());
		assertEquals(2, devices.deviceContainer.getChildCount());

		// Only the local store is emptied; the server still holds both bindings.
		dao.clearDevices();
		DeviceManageActivity again = Robolectric.setupActivity(DeviceManageActivity.class);
		waitUntil(() -> again.deviceContainer.getChildCount() == 2);
		// Rows keep binding order: index 0 is the scale and index 1 the treadmill, each with its
		// type-name string.
		assertEquals("ID:" + SCALE, row(again, 0, R.id.device_id));
		assertEquals(app.getString(R.string.ble_weight_scale), row(again, 0, R.id.device_type_name));
		assertEquals("ID:TM01", row(again, 1, R.id.device_id));
		assertEquals(app.getString(R.string.treadmill), row(again, 1, R.id.device_type_name));
	}

	/**
	 * Seeds one scale binding both on the server (row id uid_address) and in the local store, then
	 * deletes it through the row's confirm dialog.
	 */
	@Test
	public void aDeletedDeviceLeavesTheListTheCloudAndTheStore() throws Exception {
		server.addRow("userdevice", new JSONObject().put("_id", "7_" + SCALE).put("userId", 7).put("deviceId", SCALE)
				.put("type", "2").put("time", "2024-01-01 08:00:00"));
		dao.insertDevice(7, SCALE, 1, "2", "2024-01-01 08:00:00");
		DeviceManageActivity devices = Robolectric.setupActivity(DeviceManageActivity.class);
		// Opening the screen with a stored scale sets the DEVICE and BINDWEIGHTSCALE flags before
		// any user action.
		assertTrue(prefs.getBoolean("DEVICE", false) && prefs.getBoolean("BINDWEIGHTSCALE", false));

		devices.deviceContainer.getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted to the main looper; idling runs it before the list
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, devices.deviceContainer.getChildCount());
		// With no rows left, the tip text shows instead.
		assertEquals(View.VISIBLE, devices.tipText.getVisibility());
		assertFalse(prefs.getBoolean("DEVICE", true));
		// DEVICE drops at once, while BINDWEIGHTSCALE is cleared later off the main thread, hence
		// the poll; afterwards the store and the server rows must both be empty.
		waitUntil(() -> !prefs.getBoolean("BINDWEIGHTSCALE", true));
		assertTrue(dao.getDevices(7, "").isEmpty());
		assertTrue(server.rows("userdevice").isEmpty());
	}

	/**
	 * Starts from the home tabs with a user row but no device, and binds the scale from the Sports
	 * page's own entry. It then checks that the page swaps to the scale page, and that leaving the
	 * tab unregisters the receiver and unbinds the service.
	 */
	@Test
	public void aScaleFoundFromTheNoDevicePageIsBound() throws Exception {
		dao.insertUser(7, "Ann", "1", "1990-01-01", 170, 66f, "13800000000", "", "", "", "", "", "", "");
		HomeTabActivity host = Robolectric.setupActivity(HomeTabActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		host.findViewById(R.id.con_weighing_sclae).performClick();
		Intent scanIntent = shadowOf(host).getNextStartedActivity();
		DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class, scanIntent).setup().get();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback()
				.onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCALE), -60, new byte[0]);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(scan.getListView()).performItemClick(0);
		shadowOf(host).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

		// Type "2" is the type the binding stores for this scale; the list filtered by it holds
		// exactly the scanned address.
		waitUntil(() -> dao.getDevices(7, "2").size() == 1);
		assertEquals(SCALE, dao.getDevices(7, "2").get(0).get("deviceid"));
		assertTrue(prefs.getBoolean("DEVICE", false) && prefs.getBoolean("BINDWEIGHTSCALE", false));
		// Binding adds one device row, plus one user-device row keyed "7_" + SCALE, on the server.
		assertEquals(1, server.rows("device").size());
		assertEquals("7_" + SCALE, server.rows("userdevice").get(0).optString("_id"));
		// Back on the Sports tab from another tab, the scale's page shows.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				Robolectric.setupService(BluetoothLeService.class).onBind(null));
		// The service binding registered just above lets the scale page connect to
		// BluetoothLeService. The tab bar's children are the tabs in order, so clicking 0 and then
		// 2 leaves Sports and comes back to it.
		ViewGroup tabs = (ViewGroup) host.findViewById(R.id.ll_btn_container);
		tabs.getChildAt(0).performClick();
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The Sports fragment's first child page is now the scale page.
		assertTrue(fragment(host, SportFragment.class).fragments.get(0) instanceof WeightScaleFragment);
		// Leaving the tab again lets go of the scale's receiver and service.
		tabs.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No registered receiver may still be a BleEventReceiver.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			assertFalse(w.broadcastReceiver instanceof BleEventReceiver);
		}
		// The scale page's connection must be absent from the bound list and present in the
		// unbound one, which shows it was unbound on leaving.
		assertEquals(0, shadowOf(app).getBoundServiceConnections().stream()
				.filter(c -> c instanceof ScaleServiceConnection).count());
		assertTrue(shadowOf(app).getUnboundServiceConnections().stream().anyMatch(c -> c instanceof ScaleServiceConnection));
	}
}
