/*
 * Registers a scanned scale address with the server on a background thread, then links it to the
 * current user. Only when both calls succeed are the binding flags saved in preferences and the
 * device row written to the local database. NoneBindDeviceFragment starts it after its scan
 * returns an address.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.sports.db.SportDataDao;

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
            // A false result at either step leaves preferences and the database untouched, and any
            // exception ends the run with no feedback.
            if (DeviceApi.addDevice(address, "", "2")) {
                if (DeviceApi.addUserDevice(address, fragment.prefs.getInt("uid", -1), "2")) {
                    fragment.prefs.edit().putBoolean("is_bind_devide", true).commit();
                    fragment.prefs.edit().putBoolean("BINDWEIGHTSCALE", true).putBoolean("DEVICE", true).commit();
                    new SportDataDao(fragment.prefs.getInt("uid", -1), fragment.context).insertDevice(fragment.prefs.getInt("uid", -1), address, 1, "2", DeviceApi.currentTimestamp());
                }
            }

        } catch (Exception e) {
        }
    }
}
