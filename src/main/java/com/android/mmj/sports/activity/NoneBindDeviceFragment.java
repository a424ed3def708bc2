/*
 * Shows the bind-device screen with two choices. The treadmill option opens the QR scan activity
 * with did set to 1. The scale option first checks for Bluetooth LE support and then opens
 * DeviceScanActivity for a result. When that scan returns result code 1, the chosen address goes
 * to BindDeviceRunnable on a new thread. The prefs and context fields are set in onCreateView and
 * read by that runnable, so binding must only start after the view has been created.
 */
package com.android.mmj.sports.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;
import com.android.mmj.sports.R;
import com.android.mmj.sports.ble.DeviceScanActivity;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;

public class NoneBindDeviceFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    /**
     * Package-visible so BindDeviceRunnable can read the uid and write the binding flags. It is
     * opened in multi-process mode on the shared preferences file.
     */
    SharedPreferences prefs;
    ActionBarHelper titleBar;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("NoneBindDeviceFragment  onCreateView");
        rootView = inflater.inflate(R.layout.frg_none_device, null);
        prefs = this.getActivity().getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
        // Themed context that BindDeviceRunnable later passes to SportDataDao.
        context = AppUtils.wrapThemeContext(getActivity());

        titleBar = new ActionBarHelper(rootView, null, null);
        titleBar.setTitle(R.string.bind_device);

        rootView.findViewById(R.id.con_treadmill).setOnClickListener(this);
        rootView.findViewById(R.id.con_weighing_sclae).setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("nonebinddevice:onresume");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.con_treadmill:
                //绑定跑步机
                Intent intent = new Intent(getActivity(), DeviceBindScanActivity.class);
                intent.putExtra("did", "1");
                startActivity(intent);
                break;
            case R.id.con_weighing_sclae:
                //绑定体重秤
                // Use this check to determine whether BLE is supported on the device. Then you can
                // selectively disable BLE-related features.
                if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();

                } else {
                    Intent scalesIntent = new Intent(getActivity(), DeviceScanActivity.class);
                    scalesIntent.putExtra("nodevice", true);
                    // Request code 1 is the value onActivityResult checks, and nodevice is passed
                    // as true to the scan screen.
                    startActivityForResult(scalesIntent, 1);

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent intent) {
        if (reqCode == 1) {
            // The scan screen reports a chosen scale with result code 1 rather than RESULT_OK.
            // Only the address extra is passed on for binding.
            if (resultCode == 1) {
                String deviceName = intent.getStringExtra("DEVICE_NAME");
                String deviceAddress = intent.getStringExtra("DEVICE_ADDRESS");
                new Thread(new BindDeviceRunnable(NoneBindDeviceFragment.this, deviceAddress)).start();
            }
        }
        super.onActivityResult(reqCode, resultCode, intent);
    }



}
