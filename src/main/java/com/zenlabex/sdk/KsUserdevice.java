/*
 * A KitRunRecord is posted with its key, name, code and owner as the row's id, user, device and
 * type, and its time formatted by KsClient.time.
 */
package com.zenlabex.sdk;

import com.zenlabex.constant.DeviceDataFields;
import com.zenlabex.constant.TableNames;
import com.zenlabex.kitrun.model.KitRunRecord;

import org.json.JSONObject;

/** The devices bound to users, keyed "uid_deviceId"; adding a bound pair again replaces it. */
public class KsUserdevice extends KsClient {

	public KsUserdevice() {
		super(TableNames.USER_DEVICE);
	}

	public String add(KitRunRecord record) throws Exception {
		JSONObject row = new JSONObject();
		// The id is put as given, so the record must already carry the joined form, for example
		// 7_TM01.
		row.put(DeviceDataFields.ID, record.getRunKey());
		row.put(DeviceDataFields.USER_ID, record.getRunName());
		row.put(DeviceDataFields.DEVICE_ID, record.getRunCode());
		row.put(DeviceDataFields.TYPE, record.getRunOwner());
		row.put(DeviceDataFields.TIME, time(record.getRunTime()));
		return add(row);
	}
}
