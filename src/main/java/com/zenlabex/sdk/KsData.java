/*
 * A DefaultedRecord is mapped onto the data table's columns (payload, segment, kind, region and
 * the formatted createdAt), and the row is posted through the inherited add.
 */
package com.zenlabex.sdk;

import com.zenlabex.constant.DeviceDataFields;
import com.zenlabex.constant.TableNames;
import com.zenlabex.entity.rest.DefaultedRecord;

import org.json.JSONObject;

/** The sensor readings table. */
public class KsData extends KsClient {

	public KsData() {
		super(TableNames.DATA);
	}

	public String add(DefaultedRecord record) throws Exception {
		JSONObject row = new JSONObject();
		row.put(DeviceDataFields.DATA, record.getPayload());
		row.put(DeviceDataFields.USER_ID, record.getSegment());
		row.put(DeviceDataFields.SENSOR, record.getKind());
		row.put(DeviceDataFields.DEVICE_ID, record.getRegion());
		// A record with no createdAt yields null here, so the row carries no time column.
		row.put(DeviceDataFields.TIME, time(record.getCreatedAt()));
		return add(row);
	}
}
