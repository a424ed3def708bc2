/*
 * Device management screen that starts from the devices stored locally for the current uid; when
 * none are stored, it shows a loading dialog and runs DeviceListLoader on a background thread.
 * Devices are bound either from a QR scan (result code 20) or from a result carrying a name and
 * address (request and result code 1), and each binding finishes in a background task. Every
 * device becomes an inflated board view in deviceViews, with its id at the same index in
 * deviceIds. refreshDeviceBoard rebuilds the container from that list.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.DialogHelper;
import com.android.mmj.util.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 
 * 1.启动二维码扫描.
 * 2.加载设备信息,动态加载Item,即设备器械Layout.
 * 3.设置设备点击事件
 * 
 */

@SuppressLint("NewApi")
public class DeviceManageActivity extends Activity implements View.OnClickListener {
	/** Device id from the QR code; name and address of the chosen device */
	String deviceId, deviceName, deviceAddress;
	public  final static String EXTRA_DEVICE_NAME ="DEVICE_NAME";
	public  final static String EXTRA_DEVICE_ADDRESS ="DEVICE_ADDRESS";
	ImageView sweepButton;
	TextView tipText;

SharedPreferences prefs;
int uid;
Context context;
 
	SportDataDao deviceStore;
	ProgressDialog progressDialog;
 
	ActionBarHelper titleBar;
	LinearLayout deviceContainer;

	int boardCount = 0;

	/**
	 * Parallel lists: addDeviceView appends to both together, so index i of deviceIds is the id
	 * shown by the board at index i of deviceViews.
	 */
	LinkedList<String> deviceIds = new LinkedList<String>();
	LinkedList<View> deviceViews = new LinkedList<View>();
 

	View popupView;
	PopupWindow popupWindow;
	DialogHelper loadingHelper;
	Handler handler = new DeviceManageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.devicemanage);
		context = AppUtils.wrapThemeContext(this);
		titleBar = new ActionBarHelper(this,new DeviceManageCloseListener(this),new DeviceManageItemClickListener(this));
		titleBar.setTitleResource(R.string.mydevice);
		titleBar.setLeftIconResource(R.drawable.left);
		titleBar.setRightIconResource(R.drawable.add_device);
		prefs = Preferences.getSharedPrefs(context);
		// uid falls back to 0 when no user id is stored; the DAO and the device query both use it.
		uid = prefs.getInt("uid", 0);


		deviceStore = new SportDataDao(uid, this);
	 
		// Initialize components of the app
		initViews();

		loadDeviceList();
	}
	/**
	 * 处理临时窗口弹出逻辑,包括参数设置，查找目标View等
	 * @param view
	 */
	
	final void showAddDevicePopup(View view) {
 
		popupView = LayoutInflater.from(context).inflate(R.layout.adddevice, null);
		popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
		// The transparent background, outside-touchable and focusable settings together let a tap
		// outside the popup or the back key dismiss it.
		ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
		popupWindow.setBackgroundDrawable(background);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
    	// Dims the whole activity window to 70% opacity while the popup is showing.
    	lp.alpha=0.7f;
    	getWindow().setAttributes(lp);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		TextView treadmillButton=(TextView) popupView.findViewById(R.id.con_tradmill);
		treadmillButton.setOnClickListener(new DeviceBindQrClickListener(this));
		TextView scaleButton=(TextView) popupView.findViewById(R.id.con_weighingScale);
		scaleButton.setOnClickListener(new BleScanClickListener(this));
		
		popupWindow.showAsDropDown(view);
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * Init UI views
	 */
	 

	private void initViews() {
		sweepButton =(ImageView)findViewById(R.id.sweep);
		sweepButton.setOnClickListener(this);
		deviceContainer = (LinearLayout) findViewById(R.id.border);
		tipText = (TextView) findViewById(R.id.tixing);
	}
	public ProgressDialog showLoadingDialog() {
			// An indeterminate, cancelable ProgressDialog whose content is then replaced by the
			// loading layout; the title text is set only if that layout has a tvTitle view.
			ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.logining), getString(R.string.waiting),true);
			dialog.setCancelable(true);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			View v = inflater.inflate(R.layout.loading, null);

			TextView loadingTitle = (TextView) v.findViewById(R.id.tvTitle);
			if (loadingTitle != null) {
				loadingTitle.setText(getString(R.string.waiting));
			}
			dialog.setContentView(v);
			dialog.setOnCancelListener(new DialogCancelListener(this));
			return dialog;
		}
	/**
	 * 获取设备列表
	 */
	public void fetchDevices() {
		try {
			progressDialog = showLoadingDialog();
			new Thread(new DeviceListLoader(this)).start();
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

 
	/**
	 * 扫描二维码
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sweep:
			// 启动二维码扫描
			Intent decodeIntent = new Intent(this,
					DeviceBindScanActivity.class);
			// Launches the scanner with request code 100 and a "did" extra of "0"; the scanned
			// text comes back in the same "did" extra.
			decodeIntent.putExtra("did", "0");

			startActivityForResult(decodeIntent, 100);
			break;
		
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Result code 20 is tested before the request code, so any launch that returns 20 is
		 // treated as a QR scan.
		 if (resultCode == 20) {
			String qrCodeText;
			qrCodeText = data.getStringExtra("did");
		    // Takes everything from five characters past the first "?"; e.g. for "a?1234XYZ" the
		    // "?" is at index 1, so the id starts at index 6 and is "XYZ". With no "?", indexOf
		    // gives -1 and only the first four characters are dropped.
		    deviceId = qrCodeText.substring(qrCodeText.indexOf("?") + 5, qrCodeText.length());
			// An empty id only shows a toast; otherwise the loading dialog is shown and
			// QrDeviceBindTask runs on a new thread.
			if (deviceId.isEmpty()) {
				Toast.makeText(context,getString(R.string.device_null), Toast.LENGTH_SHORT).show();
			} else {
				progressDialog = showLoadingDialog();
				new Thread(new QrDeviceBindTask(this)).start();
			}
		 }else {
				if(requestCode == 1 ){
					if(resultCode == 1){
						// deviceName and deviceAddress are set as fields before DeviceBindTask is
						// started with this activity.
						deviceName = data.getStringExtra(EXTRA_DEVICE_NAME);
						deviceAddress= data.getStringExtra(EXTRA_DEVICE_ADDRESS);
						new Thread(new DeviceBindTask(this)).start();
					}
				}
			}
		 super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void unbindDevice(final String deviceid, final String type) {
		try {
			new Thread(new DeviceUnbindTask(this, deviceid, type)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		/**
	 * 遍历加载设备列表
	 */

	final void refreshDeviceBoard() {
		deviceContainer.invalidate();
		// Children are removed first because every board is re-added on each refresh, and a view
		// can have only one parent.
		deviceContainer.removeAllViews();
		for(int i=0;i<=deviceViews.size()-1;i++){
			deviceContainer.addView(deviceViews.get(i));
		}
	}

	protected void loadDeviceList() {
		// Reads the stored devices for uid with an empty second argument; an empty result goes to
		// fetchDevices instead of building boards.
		ArrayList<HashMap<String, String>> results = deviceStore.getDevices(uid,"");
		int deviceCount = results.size();
		if (results == null || deviceCount <= 0) {
			fetchDevices();
		} else {
 
			if (results.size() > 0) {
				prefs.edit().putBoolean("DEVICE", true).commit();
			}
			for (Map<String, String> m : results) {

				// Type "1" sets BINDTREADMILL and type "2" sets BINDWEIGHTSCALE with the scale
				// label; any other type gets the treadmill label and sets no flag.
				if (m.get("type").equals("1")) {
					addDeviceView(m.get("deviceid"),getString(R.string.treadmill));
					prefs.edit().putBoolean("BINDTREADMILL", true).commit();
				} else if (m.get("type").equals("2")) {
					prefs.edit().putBoolean("BINDWEIGHTSCALE", true).commit();
					addDeviceView(m.get("deviceid"),getString(R.string.ble_weight_scale));
				} else {
					addDeviceView(m.get("deviceid"),getString(R.string.treadmill));
				}

				boardCount++;
			}
			refreshDeviceBoard();
		}
	}
 
	final void addDeviceView(final String deviceid,String type) {
		// 创建设备界面
		View deviceBoard = LayoutInflater.from(DeviceManageActivity.this).inflate(R.layout.item_device_board, null);
		ImageView img = (ImageView) deviceBoard.findViewById(R.id.devide_type);
 
		TextView deviceidText = (TextView) deviceBoard.findViewById(R.id.device_id);
		TextView typeText = (TextView) deviceBoard.findViewById(R.id.device_type_name);
	 
		deviceidText.setText(getString(R.string.device_id)+ deviceid);
		typeText.setText(type);
		// The scale icon is chosen by comparing label text, so callers must pass exactly the
		// ble_weight_scale string; any other label keeps the layout's default image.
		if (type.equals(getString(R.string.ble_weight_scale))){
			img.setImageResource(R.drawable.weight);

		}

		deviceViews.add(deviceBoard);
		deviceIds.add(deviceid);
		tipText.setVisibility(View.GONE);
		// DeviceDeleteClickListener receives the board and its id and type views, so each board
		// handles its own taps.
		deviceBoard.setOnClickListener(new DeviceDeleteClickListener(this,deviceBoard,deviceidText,typeText));

		refreshDeviceBoard();
	}

	

}
