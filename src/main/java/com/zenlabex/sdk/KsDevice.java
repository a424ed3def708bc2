/*
 * A KitStatusRecord is posted as a device row, with its key, name, code and note filling the
 * device id, name, type and description columns.
 */
package com.zenlabex.sdk;

import com.zenlabex.constant.DeviceFields;
import com.zenlabex.kitstatus.model.KitStatusRecord;

import org.json.JSONObject;

/** The registered devices; adding a known deviceId fails with error code "217". */
public class KsDevice extends KsClient {

	public KsDevice() {
		super("device");
	}

	public String add(KitStatusRecord record) throws Exception {
		JSONObject row = new JSONObject();
		row.put(DeviceFields.DEVICE_ID, record.getStatusKey());
		row.put(DeviceFields.NAME, record.getStatusName());
		row.put(DeviceFields.TYPE, record.getStatusCode());
		row.put(DeviceFields.DESCRIPTION, record.getStatusNote());
		// A null status time leaves the time column out of the row.
		row.put(DeviceFields.TIME, time(record.getStatusTime()));
		return add(row);
	}
}
