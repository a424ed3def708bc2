/*
 * Runs WeightScaleFragment inside a bare FragmentActivity against a new server and database, with
 * Robolectric's Bluetooth shadows playing the scale. The main test seeds a local user, a bound
 * scale and a cloud reading for today, and binds the real BluetoothLeService. It then connects the
 * shadow GATT and fires one notification. It checks that the reading lands in the local table, on
 * screen, in the history list and on the server. A pause and resume then check that the fragment
 * lets go of its poll, receiver and service and takes each back once.
 */
package com.android.mmj.sports.activity;

import static com.android.mmj.TestSupport.prefs;
import static com.android.mmj.TestSupport.startOnFreshDb;
import static com.android.mmj.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.sports.ble.BluetoothLeService;
import com.android.mmj.sports.ble.GattUuids;
import com.android.mmj.sports.db.SportDataDao;

import java.time.LocalDate;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J5: the scale, played by Robolectric's Bluetooth shadows, sends a frame to the weight screen. */
@RunWith(RobolectricTestRunner.class)
public class ScaleWeighingTest {
	/**
	 * Must equal the address stored with insertDevice, because the GATT fetched later is the one
	 * opened for this address.
	 */
	static final String SCALE = "AA:BB:CC:DD:EE:01";
	/**
	 * The fragment is expected to write ENABLE_NOTIFICATION_VALUE into this descriptor after
	 * service discovery; the test attaches it to the weight characteristic and reads it back.
	 */
	static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	StandInServer server;
	/**
	 * Captured when the instance is built, so tearDown restores the default even when a test fails
	 * after switching to Locale.GERMANY.
	 */
	Locale locale = Locale.getDefault();

	@Before
	public void setUp() throws Exception {
		// A new server is started before each test and stopped after it.
		server = startOnFreshDb();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		server.stop();
	}

	static long bleReceivers(Application app) {
		// Counts only receivers of class BleEventReceiver registered on the application, so pause
		// must leave 0 and resume exactly 1.
		return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver instanceof BleEventReceiver).count();
	}

	@Test
	public void aFrameFromTheScaleIsStoredShownAndUploaded() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// BLE support is declared on the shadow package manager before the fragment is created.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		prefs().edit().putInt("uid", 7).commit();
		SportDataDao dao = new SportDataDao(7, app);
		dao.insertUser(7, "Ann", "1", "1990-01-01", 170, 66f, "13800000000", "", "", "", "", "", "", "");
		dao.insertDevice(7, SCALE, 1, "2", "2024-01-01 08:00:00");
		// This sensor "4" row for today is what the screen first shows (66.0), before any frame
		// from the scale arrives.
		server.addRow("data", new JSONObject().put("userId", "7").put("sensor", "4").put("data", "66.0")
				.put("time", LocalDate.now() + " 00:00:00"));
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		// Routes the fragment's bindService for BluetoothLeService to this service's binder, so it
		// reaches the instance set up above.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				service.onBind(null));

		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity host = controller.get();
		WeightScaleFragment fragment = new WeightScaleFragment();
		// Today's reading is first drawn on a device whose decimal separator is a comma.
		Locale.setDefault(Locale.GERMANY);
		// commitNow attaches the fragment synchronously, so getView is non-null on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		TextView shown = (TextView) fragment.getView().findViewById(R.id.step_num);
		// Under the German locale the text must still read "66.0" with a dot, not "66,0".
		waitUntil(() -> "66.0".equals(shown.getText().toString()));
		Locale.setDefault(locale);

		// get(0) fails if the fragment never tried to connect to the scale.
		BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SCALE)).getBluetoothGatts().get(0);
		BluetoothGattService scale = new BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic weight = new BluetoothGattCharacteristic(UUID.fromString(GattUuids.notifyUuid),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		weight.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
		scale.addCharacteristic(weight);
		shadowOf(gatt).addDiscoverableService(scale);
		// Fires the connection callback; idling the main looper then runs what the service and
		// fragment posted, including discovery and the descriptor write.
		shadowOf(gatt).notifyConnection(SCALE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.ble_connect),
				((TextView) fragment.getView().findViewById(R.id.con_tips)).getText().toString());
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, weight.getDescriptor(CCCD).getValue());

		// 65.0 kg: bytes 4-5 hold 0x0513 = 1299, and (1299 + 1) / 20 = 65.0
		weight.setValue(new byte[] { (byte) 0xAA, 0, 0, 0x08, 0x05, 0x13, 0, 0, 0, 0 });
		// Calls the client callback directly, as a notification from the scale would.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, weight);
		shadowOf(Looper.getMainLooper()).idle();

		// getWeightByType(0) returns the stored row first, with the weight kept as the string
		// "65.0".
		assertEquals("65.0", dao.getWeightByType(0).get(0).get("weight"));
		assertEquals("65.0", shown.getText().toString());
		LinearLayout list = (LinearLayout) fragment.getView().findViewById(R.id.border);
		assertEquals(2, list.getChildCount());
		assertEquals("1.0", ((TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());
		// The upload runs off the main thread, so the test polls until the server holds a second
		// data row; row 0 is the seeded 66.0.
		waitUntil(() -> server.rows("data").size() == 2);
		JSONObject uploaded = server.rows("data").get(1);
		assertEquals("7", uploaded.optString("userId"));
		assertEquals(65.0, uploaded.getDouble("data"), 0.0);

		// Pausing lets go of the poll (posted as a plain runnable, message 0), the receiver and the
		// service; resuming takes each of them up once again.
		controller.pause();
		assertFalse(fragment.pollHandler.hasMessages(0));
		assertEquals(0, bleReceivers(app));
		assertNull(fragment.bleService);
		controller.resume();
		// Idling lets the posted poll and the service bind callback run before they are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragment.pollHandler.hasMessages(0));
		assertEquals(1, bleReceivers(app));
		assertTrue(fragment.bleService != null);
	}

	@Test
	public void withoutTheUsersRowThePageStillShowsTodaysReading() throws Exception {
		prefs().edit().putInt("uid", 7).commit();
		server.addRow("data", new JSONObject().put("userId", "7").put("sensor", "4").put("data", "66.0")
				.put("time", LocalDate.now() + " 00:00:00"));

		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		WeightScaleFragment fragment = new WeightScaleFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		TextView shown = (TextView) fragment.getView().findViewById(R.id.step_num);
		waitUntil(() -> "66.0".equals(shown.getText().toString()));
	}
}
