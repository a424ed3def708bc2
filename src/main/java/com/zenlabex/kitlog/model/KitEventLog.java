package com.zenlabex.kitlog.model;

import com.zenlabex.entity.base.BaseEntity;

import java.sql.Timestamp;

/**
 * Same shape as KitLogEntry, with no MM mapping annotations on any field.
 */
public class KitEventLog extends BaseEntity{
	
	private String eventKey;
	
	private String eventName;
	
	private String eventCode;
	
	private Timestamp eventTime;
	
	/**
	 * @return the eventKey
	 */
	public String getEventKey() {
		return eventKey;
	}
	/**
	 * @param eventKey the eventKey to set
	 */
	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}
	/**
	 * @return the eventName
	 */
	public String getEventName() {
		return eventName;
	}
	/**
	 * @param eventName the eventName to set
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	/**
	 * @return the eventCode
	 */
	public String getEventCode() {
		return eventCode;
	}
	/**
	 * @param eventCode the eventCode to set
	 */
	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	/**
	 * @return the eventTime
	 */
	public Timestamp getEventTime() {
		return eventTime;
	}
	/**
	 * @param eventTime the eventTime to set
	 */
	public void setEventTime(Timestamp eventTime) {
		this.eventTime = eventTime;
	}
	/**
	 * @param datetime the eventTime to set
	 */
	public void setEventTime(String datetime) {
		// Overloaded with the Timestamp setter. A bare null argument matches both and does not
		// compile, so cast it to String or Timestamp.
		this.eventTime = super.parseTimestamp(datetime);
	}
	
}
