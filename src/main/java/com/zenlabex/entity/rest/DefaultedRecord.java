/*
 * This is a plain holder whose getters KsData.add reads into a JSON row. createdAt has no setter,
 * so it can only be set from text through the inherited parseTimestamp.
 */
package com.zenlabex.entity.rest;

import java.sql.Timestamp;

/**
 * A sensor reading: payload is the value, segment the user, kind the sensor, region the device
 * and createdAt the time it was taken.
 */
public class DefaultedRecord extends CreatableRecord {

	private Object payload;
	private String segment;
	private String kind;
	private String region;
	private Timestamp createdAt;

	public Object getPayload() {
		return payload;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public String getSegment() {
		return segment;
	}

	public void setSegment(String segment) {
		this.segment = segment;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Timestamp getCreatedAt() {
		return createdAt;
	}

	/**
	 * The accepted text format and the result for bad or null text are those of the inherited
	 * parseTimestamp.
	 */
	public void parseCreatedAt(String datetime) {
		this.createdAt = parseTimestamp(datetime);
	}
}
