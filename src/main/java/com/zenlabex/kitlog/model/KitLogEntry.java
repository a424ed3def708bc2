package com.zenlabex.kitlog.model;

import com.zenlabex.entity.base.BaseEntity;

import java.sql.Timestamp;

/**
 * Carries no MM mapping annotations, so none of its fields is marked for create, query or update.
 */
public class KitLogEntry extends BaseEntity{
	
	private String logKey;
	
	private String logName;
	
	private String logCode;
	
	private Timestamp logTime;
	
	/**
	 * @return the logKey
	 */
	public String getLogKey() {
		return logKey;
	}
	/**
	 * @param logKey the logKey to set
	 */
	public void setLogKey(String logKey) {
		this.logKey = logKey;
	}
	/**
	 * @return the logName
	 */
	public String getLogName() {
		return logName;
	}
	/**
	 * @param logName the logName to set
	 */
	public void setLogName(String logName) {
		this.logName = logName;
	}
	/**
	 * @return the logCode
	 */
	public String getLogCode() {
		return logCode;
	}
	/**
	 * @param logCode the logCode to set
	 */
	public void setLogCode(String logCode) {
		this.logCode = logCode;
	}
	/**
	 * @return the logTime
	 */
	public Timestamp getLogTime() {
		return logTime;
	}
	/**
	 * @param logTime the logTime to set
	 */
	public void setLogTime(Timestamp logTime) {
		this.logTime = logTime;
	}
	/**
	 * @param datetime the logTime to set
	 */
	public void setLogTime(String datetime) {
		// A bare null argument is ambiguous between the two setLogTime overloads and fails to
		// compile, so cast it.
		this.logTime = super.parseTimestamp(datetime);
	}
	
}
