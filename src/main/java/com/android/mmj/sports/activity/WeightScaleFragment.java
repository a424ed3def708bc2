/*
 * Shows body weight from a Bluetooth LE scale against a BMI-based normal range and lists today's
 * readings. View creation loads the user's height, binds views, shows stored readings and starts
 * HistoryFetchTask, whose results WeightDataHandler stores and redisplays. onResume binds
 * BluetoothLeService through ScaleServiceConnection, registers BleEventReceiver and starts
 * PollRunnable; onPause removes the poll and releases both. Frames from the receiver go to
 * handleWeightData, which stores the reading, refreshes the list and starts UploadWeightTask. The
 * helpers read and write this fragment's package-private fields, and lastWeight with the
 * IsUploadWeight preference decides which frames are accepted.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.ble.BleState;
import com.android.mmj.sports.ble.BluetoothLeService;
import com.android.mmj.sports.ble.GattUuids;
import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.DeviceInfo;
import com.android.mmj.util.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint({ "NewApi", "ResourceAsColor" }) 
public class WeightScaleFragment extends Fragment {

	private View rootView;
	// BMI bounds that bindViews multiplies by the squared height in metres to get weights.
	private final float bmiLowerBound = 18.5f;
	private final float bmiNormalBound = 24.0f;
	private final float bmiOverBound = 28.0f;
	private float heightValue;
	private LinearLayout recordList;
	int uid;
	double minNormalWeight;
	double maxNormalWeight;
	double overweightWeight;
	RelativeLayout container;
	ScrollView scrollView;
	TextView weightNumView;
	TextView standardWeightView;
	ImageView bmiImage;
	ActionBarHelper titleBar;
	String today = null;
	SharedPreferences preferences;
	SportDataDao sportDataDao;
	// Last accepted scale frame, compared by BleEventReceiver to drop repeats; empty means none
	// since the last reset.
	String lastWeight = "";
	// One decimal with at least one integer digit: 53.465 shows as 53.5.
	DecimalFormat decimalFormat = new DecimalFormat("#####0.0");;
	ArrayList<HashMap<String,String>> weightRecords;
	private final boolean enabled = false;
	private BluetoothAdapter bluetoothAdapter;
	
	private BluetoothGattCharacteristic notifyCharacteristic;
	private BluetoothGattCharacteristic writeCharacteristic;
	public Handler pollHandler;
	// One list of characteristics per discovered service, rebuilt by setupGattServices.
	private ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristicLists = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
	// Set and cleared by BleEventReceiver on connect and disconnect.
	boolean connected = false;
	boolean discovering = false;
	// Set by ScaleServiceConnection; cleared in releaseBle and when the service disconnects.
	BluetoothLeService bleService;
	String deviceAddress;
	Context appContext;
	TextView tipsContentView;
	TextView connectionTipView;
	private final String nameKey = "NAME";
	private final String uuidKey = "UUID";
	// Height in centimetres from the user row; 0 when absent, which makes rotateBmiIcon leave the
	// dial alone.
	double userHeight;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("WeighingScaleFragment  onCreate");
		appContext = AppUtils.wrapThemeContext(getActivity()); 
		// Only warns; setup continues, and connectBle checks again on every resume.
		if(!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
			Toast.makeText(appContext, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		FragmentActivity fragmentActivity = getActivity();
		if (isAdded() && fragmentActivity != null) {
			System.out.println("weightfragment oattach");
		}
		appContext = AppUtils.wrapThemeContext(getActivity()); 
	}

	// The inflated view is kept across view recreation; a view can have only one parent, so it is
	// detached from its old container before being returned, or adding it again would throw.
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("WeighingScaleFragment  onCreateView");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_health, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// Runs on every view creation, so local reload and the server fetch repeat each time.
		initWeightData();
		return rootView;
	}

	// The order matters: bindViews uses userHeight, and refreshRecordList needs the bound views
	// and today.
	private void initWeightData() {
		if (isAdded()) {
			titleBar = new ActionBarHelper(rootView, null, new HistoryClickListener(this));
			titleBar.setTitleResource(R.string.weight);
			titleBar.setRightIconResource(R.drawable.history_sheet);
			
			FragmentActivity activity = getActivity();
			getActivity();
			preferences = activity.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
			uid = preferences.getInt("uid", 0);
			sportDataDao = new SportDataDao(uid, appContext);
			Object[] user = sportDataDao.getUser(uid);
			if(user!=null){
				// The sixth element is read as height in centimetres; null or empty leaves
				// userHeight unchanged.
				if( user[5]!=null) {
					if( user[5].toString().length() > 0){
						userHeight = Double.valueOf(user[5].toString());
					}
				}
			}
			// Cleared so the first weight frame after opening passes BleEventReceiver's check.
			preferences.edit().putBoolean("IsUploadWeight", false).commit();
			bindViews();
			refreshRecordList();
			fetchHistory();
		}
	}


	private void bindViews() {
		container = (RelativeLayout) rootView.findViewById(R.id.linear);
		bmiImage = (ImageView) rootView.findViewById(R.id.bmi);
		weightNumView = (TextView) rootView.findViewById(R.id.step_num);
		standardWeightView = (TextView) rootView.findViewById(R.id.standard_weight);
		tipsContentView = (TextView) rootView.findViewById(R.id.tips_content);
		connectionTipView = (TextView) rootView.findViewById(R.id.con_tips);
		recordList = (LinearLayout) rootView.findViewById(R.id.border);
		scrollView = (ScrollView) rootView.findViewById(R.id.sv);

		// refreshRecordList compares this with the first ten characters of record times.
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

		heightValue = (float) userHeight;
		
		// Example: 170 cm gives 1.7 squared = 2.89, so 53.465 and 69.36 show as 53.5~69.4kg; with
		// no height all are 0 and the text reads 0.0~0.0kg.
		minNormalWeight = Math.pow(heightValue / 100.0f, 2) * bmiLowerBound;
		maxNormalWeight = Math.pow(heightValue / 100.0f, 2) * bmiNormalBound;
		overweightWeight = Math.pow(heightValue / 100.0f, 2) * bmiOverBound;

		standardWeightView.setText(new StringBuilder(String.valueOf(decimalFormat
				.format(minNormalWeight))).append("~")
				.append(decimalFormat.format(maxNormalWeight)).append("kg")
				.toString());

		scrollView.setLongClickable(true);
	}

	/**
	 * Rotates the BMI dial to match the given weight, capped at a BMI of 39.5.
	 * Without a stored height the dial stays as it is.
	 */
	void rotateBmiIcon(String weightValue) {
		if (userHeight <= 0)
			return;
		float bmiValue = 0;
		// Locale.US keeps '.' as the separator so Double.valueOf and Float.valueOf can parse the
		// formatted text.
		DecimalFormat format = new DecimalFormat("#####0.0", new DecimalFormatSymbols(Locale.US));
		double heightCm = userHeight;
		// Height is rounded to one decimal in metres before squaring. Example: 170 cm and 65 kg
		// give 1.7, 2.89, BMI 22.5 and 202.5 degrees; the cap allows at most 355.5.
		String heightText = format.format(heightCm / 100.00);
		double heightMetres = Double.valueOf(heightText);
		double heightSquared = Math.pow(heightMetres, 2d);
		String bmiText = format.format(Double.valueOf(weightValue) / heightSquared);
		bmiValue = Float.valueOf(bmiText);
		double degree = 0;
		if (bmiValue > 39.5) {
			bmiValue = 39.5f;
		}
		// Nine degrees per BMI unit; each animation starts from 0 and fillAfter keeps the final
		// angle.
		degree = bmiValue * 9;
		RotateAnimation rotateAnimation = new RotateAnimation(0, (float) (degree), Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setFillAfter(true);
		if (rotateAnimation != null) {
			bmiImage.startAnimation(rotateAnimation);
		}
	}
	
	// Results come back on dataHandler, not to the caller.
	public void fetchHistory(){
		try {
			new Thread(new HistoryFetchTask(this)).start();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// The local row is already stored before this runs; only the server copy depends on the
	// thread.
	private void uploadWeight(String weightValue){
		new Thread(new UploadWeightTask(this,weightValue)).start();
	}
	
	// Takes type "2" devices for the stored uid; with several the last one wins, and an empty list
	// leaves deviceAddress as it was.
	protected void loadDeviceAddress() {
		ArrayList<HashMap<String,String>> deviceList = sportDataDao.getDevices(preferences.getInt("uid", -1), "2");
		int deviceSize = deviceList.size();
		if (deviceList!=null) {
			if(deviceSize > 0){
				for (HashMap<String, String> devices : deviceList) {
					deviceAddress = devices.get("deviceid");
				}
			}
		}
	}

	// Rebuilds the list of today's type "0" readings, index 0 being the newest, and turns the dial
	// to that newest reading.
	final void refreshRecordList() {
		recordList.removeAllViews();
		recordList.invalidate();
		Logger.error("便利kaishi", DeviceInfo.getAvailableMemory(appContext));
		weightRecords = sportDataDao.getWeightByType(0);
		
		int weightRecordSize = weightRecords.size();
		if (weightRecords!=null) {
			if (weightRecordSize > 0) {
				// Stored records are only shown when the newest one is from today.
				if(!weightRecords.get(0).get("time").substring(0,10).equals(today)){
					// A stale newest record clears all type "0" rows, leaving the list empty and
					// the weight text and dial unchanged.
					sportDataDao.deleteWeightByType("0");
					return ;
				}
				rotateBmiIcon(weightRecords.get(0).get("weight"));
				weightNumView.setText(weightRecords.get(0).get("weight"));
				double diff;
				String displayDiff = "0";
				int iconCode = 0;
				double previous = Double.valueOf(weightRecords.get(0).get("weight"));
				HashMap<String, String> previousRecord = new HashMap<>();
				// Each row shows the change against the next, older row; the last compares with
				// itself and shows 0. Example 70.2, 70.0, 70.5: 0.2 up, 0.5 down, 0.
				for(int i = 0 ; i<weightRecordSize ;i++){
					if (i == weightRecordSize - 1) {
						previousRecord = weightRecords.get(i);
					}else{
						previousRecord = weightRecords.get(i+1);
					}
					diff = previous - Double.valueOf(previousRecord.get("weight"));
					if (diff > 0) {
						displayDiff = decimalFormat.format(diff);
						iconCode = 1;
					}else if(diff < 0){
						displayDiff = decimalFormat.format(Math.abs(diff));
						iconCode = -1;
					}else{
						displayDiff = "0";
						iconCode = 0;
					}
					previous = Double.valueOf(previousRecord.get("weight"));
					addRecordView(weightRecords.get(i).get("time"), weightRecords.get(i).get("weight"), displayDiff, iconCode);
				}
			}
		}
		Logger.error("新表清空", DeviceInfo.getAvailableMemory(appContext));
	}

	// Icon -1 draws the down icon in the title bar colour, 1 the up icon in red; 0 keeps the
	// layout defaults.
	@SuppressLint("ResourceAsColor")
	private void addRecordView(String time, String weight, String value, int icon) {
		View weightRecordView = LayoutInflater.from(appContext).inflate(R.layout.item_weight,
				null);
		TextView singleWeightView = (TextView) weightRecordView.findViewById(R.id.weight_num);
		TextView singleTimeView = (TextView) weightRecordView.findViewById(R.id.time);
		TextView differenceView = (TextView) weightRecordView.findViewById(R.id.value);
		ImageView iconView = (ImageView) weightRecordView.findViewById(R.id.icon);
		if (icon == -1) {
			iconView.setImageResource(R.drawable.icon_lower);
			differenceView.setTextColor(getResources().getColor(R.color.title_bar));
		} else if (icon == 1) {
			iconView.setImageResource(R.drawable.icon_on);
			differenceView.setTextColor(getResources().getColor(R.color.watermelon_red));

		}
		differenceView.setText(value);
		singleWeightView.setText(new StringBuilder(String.valueOf(weight)).append(
				getString(R.string.kg)).toString());
		singleTimeView.setText(time);
		recordList.addView(weightRecordView);
	}

	/**
	 * Parses a scale frame; only frames tagged "08" carry a weight reading.
	 */
	public void handleWeightData(String weightString) {
		double weight = 0;
		String weightValue;
		// Needs at least 17 characters, with characters 9 and 10 as the tag.
		if (weightString.substring(9, 11).equals("08")) {
			preferences.edit().putBoolean("IsUploadWeight", true).commit();
			lastWeight = weightString;
			// Characters 12 to 16 hold hex digits with spaces removed. Example "01 F4": 0x01F4 =
			// 500, plus 1 = 501, divided by 20 = 25.05, truncated to "25.0".
			String hexWeight = weightString.substring(12, 17).replace(" ", "");
			int rawWeight = Integer.parseInt(hexWeight,16);
			rawWeight+=1;
			System.out.println(truncateDecimal(String.valueOf(rawWeight/20.0),1));
			weightValue = truncateDecimal(String.valueOf(rawWeight/20.0),1);
			weight = Double.valueOf(weightValue);
			// Stored before the list refresh so the new reading shows at once; the upload follows
			// on its own thread.
			sportDataDao.insertWeight(uid,weight,
					DeviceApi.currentTimestamp(), "0", "");
			refreshRecordList();
			uploadWeight(weightValue);
			
		}
	}
	
	// Takes a string resource id, not text.
	public void showConnectionTip(int code) {
		connectionTipView.setText(code);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("weight  onresume");
		// The address must be loaded first because the service connection connects to it.
		loadDeviceAddress();
		connectBle();
	}
	
	private void connectBle(){
		if(!appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
			Toast.makeText(appContext, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
		}else{
			final BluetoothManager bluetoothManager =(BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
			bluetoothAdapter = bluetoothManager.getAdapter();
			if (bluetoothAdapter == null) {
				Toast.makeText(appContext, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
			}
			// Asks the adapter to turn on directly; while it is not yet on, also launches the
			// system request through the parent fragment with request code 2, whose result
			// onActivityResult ignores.
			boolean enableRequested = bluetoothAdapter.enable(); 
			if(!bluetoothAdapter.isEnabled()){
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				getParentFragment().startActivityForResult(enableBtIntent, 2);
			}
			try{
				Intent gattServiceIntent = new Intent(appContext, BluetoothLeService.class);
				// BIND_AUTO_CREATE creates the service if needed; ScaleServiceConnection connects
				// once it is bound.
				appContext.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
				BleState.connecting = false;
				// A new Handler each resume; the poll runs every 200 ms until onPause removes it.
				pollHandler = new Handler();
				pollHandler.postDelayed(pollTask, 200);
				appContext.registerReceiver(bleReceiver, makeGattIntentFilter());
				if (bleService != null) {
					bleService.connect(deviceAddress);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// Undoes connectBle by unregistering the receiver and unbinding the service, and also detaches
	// the root view when it still has a parent. Any exception is printed and ignored.
	// After onPause has let them go, unregistering throws and releaseBle prints it.
	public void unbindBle(){
		try {
			if (rootView!=null && rootView.getParent()!=null) {
				ViewGroup parent = (ViewGroup) rootView.getParent();
				parent.removeView(rootView);
			}
			if (appContext!=null) {
				releaseBle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// The same ServiceConnection object must reach both bindService and unbindService, hence one
	// field.
	private ServiceConnection serviceConnection = new ScaleServiceConnection(this);
	
	// The same receiver object must reach both registerReceiver and unregisterReceiver.
	private final BroadcastReceiver bleReceiver = new BleEventReceiver(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	
	// Built with the fragment, so it delivers on the looper of the thread that constructs it.
	Handler dataHandler = new WeightDataHandler(this);

	// One instance, so removeCallbacks in onPause matches what PollRunnable re-posts.
	private final Runnable pollTask = new PollRunnable(this);
	@Override
	public void onPause() {
		super.onPause();
		// Lets go of what connectBle took up on resume; the next onResume takes it up again.
		if (pollHandler != null)
			pollHandler.removeCallbacks(pollTask);
		releaseBle();
	}

	// Unregisters the receiver and unbinds the service that connectBle took up; an exception, as
	// when they are already let go, is printed and ignored.
	void releaseBle() {
		try {
			appContext.unregisterReceiver(bleReceiver);
			appContext.unbindService(serviceConnection);
			bleService = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Rebuilds characteristicLists from the discovered services and picks the notify and write
	// characteristics by UUID, compared case-insensitively; notifications are turned on for the
	// notify one through bleService. A null list changes nothing.
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	void setupGattServices(List<BluetoothGattService> gattServices) {
		if (gattServices == null)
			return;
		String uuid = null;
		// Labels used when GattUuids.nameOf knows no name for a UUID.
		String unknownServiceString = getResources().getString(R.string.unknown_service);
		String unknownCharaString = getResources().getString(R.string.unknown_characteristic);
		ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();
		ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData = new ArrayList<ArrayList<HashMap<String, String>>>();
		characteristicLists = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
		for (BluetoothGattService gattService : gattServices) {
			HashMap<String, String> currentServiceData = new HashMap<String, String>();
			uuid = gattService.getUuid().toString();
			currentServiceData.put(nameKey, GattUuids.nameOf(uuid, unknownServiceString));
			currentServiceData.put(uuidKey, uuid);
			gattServiceData.add(currentServiceData);

			ArrayList<HashMap<String, String>> gattCharacteristicGroupData = new ArrayList<HashMap<String, String>>();
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
			ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<BluetoothGattCharacteristic>();

			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				charas.add(gattCharacteristic);
				HashMap<String, String> currentCharaData = new HashMap<String, String>();
				uuid = gattCharacteristic.getUuid().toString();
				currentCharaData.put(nameKey, GattUuids.nameOf(uuid, unknownCharaString));
				currentCharaData.put(uuidKey, uuid);
				gattCharacteristicGroupData.add(currentCharaData);
				int chProperty = gattCharacteristic.getProperties();
				Log.e("", chProperty + "===UUID:" + gattCharacteristic.getUuid().toString());
				if ((chProperty | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
					if (gattCharacteristic.getUuid().toString().compareToIgnoreCase(GattUuids.notifyUuid) == 0) {
						notifyCharacteristic = gattCharacteristic;
						bleService.setCharacteristicNotification(notifyCharacteristic, true);
					}
				}
				if ((chProperty | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0 || (chProperty | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
					if (gattCharacteristic.getUuid().toString().compareToIgnoreCase(GattUuids.writeUuid) == 0) {
						writeCharacteristic = gattCharacteristic;
					}
				}

			}
			characteristicLists.add(charas);
			gattCharacteristicData.add(gattCharacteristicGroupData);
		}
	}

	// Holds the same four actions that BleEventReceiver checks.
	private static IntentFilter makeGattIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mmj.bluetooth.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.mmj.bluetooth.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.mmj.bluetooth.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.mmj.bluetooth.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}
	
	// Cuts rather than rounds: "25.05" and "25.099" both give "25.0"; needs a '.' followed by at
	// least decimals digits, or substring throws.
	public String truncateDecimal(String x,int decimals)
	 {
	     return x.substring(0,x.indexOf(".")+decimals+1);
	 }

}
