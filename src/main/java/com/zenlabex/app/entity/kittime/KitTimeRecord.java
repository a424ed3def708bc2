package com.zenlabex.app.entity.kittime;

import com.zenlabex.entity.base.BaseEntity;
import com.zenlabex.mm.annotation.MMRestMapping;
import com.zenlabex.mm.annotation.MMRestMappingCreate;
import com.zenlabex.mm.annotation.MMRestMappingQuery;

import java.sql.Timestamp;

@MMRestMapping
public class KitTimeRecord extends BaseEntity{

	/**
	 * Query mapping only, so recordKey is not part of the create input, unlike recordTime and
	 * label.
	 */
	@MMRestMappingQuery
	private String recordKey;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private Timestamp recordTime;

	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String label;
	/**
	 * @return the recordKey
	 */
	public String getRecordKey() {
		return recordKey;
	}

	/**
	 * @param recordKey
	 *            the recordKey to set
	 */
	public void setRecordKey(String recordKey) {
		this.recordKey = recordKey;
	}

	/**
	 * @return the recordTime
	 */
	public Timestamp getRecordTime() {
		return this.recordTime;
	}

	/**
	 * @param datetime
	 *            the recordTime to set
	 */
	public void setRecordTime(String datetime) {
		// No Timestamp setter exists, so recordTime can only be set from a string through
		// parseTimestamp.
		this.recordTime = super.parseTimestamp(datetime);
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
}
