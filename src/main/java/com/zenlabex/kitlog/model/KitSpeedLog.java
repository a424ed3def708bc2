package com.zenlabex.kitlog.model;

import com.zenlabex.entity.base.BaseEntity;

import java.sql.Timestamp;

/**
 * Plain entity with no MM mapping annotations on the class or its fields.
 */
public class KitSpeedLog extends BaseEntity{
	
	private String speedKey;
	
	private String speedName;
	
	/**
	 * Boxed Double, so an unset value is null, and unboxing it to double throws
	 * NullPointerException.
	 */
	private Double speedValue;
	
	private Timestamp speedTime;
	
	/**
	 * @return the speedKey
	 */
	public String getSpeedKey() {
		return speedKey;
	}
	/**
	 * @param speedKey the speedKey to set
	 */
	public void setSpeedKey(String speedKey) {
		this.speedKey = speedKey;
	}
	
	/**
	 * @return the speedValue
	 */
	public Double getSpeedValue() {
		return speedValue;
	}
	/**
	 * @param speedValue the speedValue to set
	 */
	public void setSpeedValue(Double speedValue) {
		this.speedValue = speedValue;
	}
	/**
	 * @return the speedTime
	 */
	public Timestamp getSpeedTime() {
		return speedTime;
	}
	/**
	 * @param speedTime the speedTime to set
	 */
	public void setSpeedTime(Timestamp speedTime) {
		this.speedTime = speedTime;
	}
	/**
	 * @param datetime the speedTime to set
	 */
	public void setSpeedTime(String datetime) {
		// With the Timestamp overload alongside it, setSpeedTime(null) is ambiguous and needs a
		// cast.
		this.speedTime = super.parseTimestamp(datetime);
	}
	/**
	 * @return the speedName
	 */
	public String getSpeedName() {
		return speedName;
	}
	/**
	 * @param speedName the speedName to set
	 */
	public void setSpeedName(String speedName) {
		this.speedName = speedName;
	}
	
}
