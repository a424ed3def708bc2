package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;

/**
 * Fragment
 */
class BindDeviceRunnable implements Runnable {
    final NoneBindDeviceFragment fragment;
    private final String address;

    BindDeviceRunnable(NoneBindDeviceFragment fragment, String address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void run() {
        try {
            if (DeviceApi.registerDevice(address, "", "2")) {
                if (DeviceApi.bindDevice(address, fragment.prefs.getInt("uid", -1), "2")) {
                    fragment.prefs.edit().putBoolean("is_bind_devide", true).commit();
                }
            }

        } catch (Exception e) {
        }
    }
}
