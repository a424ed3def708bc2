package com.zenlabex.kitstatus.model;

import com.zenlabex.entity.base.BaseEntity;

import java.sql.Timestamp;

/**
 * Plain entity with no MM mapping annotations. KitPlanDetail holds owner, note and status fields
 * too, but with create and query mappings.
 */
public class KitStatusRecord extends BaseEntity{
	
	private String statusKey;
	
	private String statusName;
	
	private String statusCode;
	
	private String statusOwner;
	
	private String statusNote;
	
	private Timestamp statusTime;
	
	/**
	 * @return the statusKey
	 */
	public String getStatusKey() {
		return statusKey;
	}
	/**
	 * @param statusKey the statusKey to set
	 */
	public void setStatusKey(String statusKey) {
		this.statusKey = statusKey;
	}
	
	/**
	 * @return the statusName
	 */
	public String getStatusName() {
		return statusName;
	}
	/**
	 * @param statusName the statusName to set
	 */
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	/**
	 * @return the statusCode
	 */
	public String getStatusCode() {
		return statusCode;
	}
	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	/**
	 * @return the statusOwner
	 */
	public String getStatusOwner() {
		return statusOwner;
	}
	/**
	 * @param statusOwner the statusOwner to set
	 */
	public void setStatusOwner(String statusOwner) {
		this.statusOwner = statusOwner;
	}
	/**
	 * @return the statusNote
	 */
	public String getStatusNote() {
		return statusNote;
	}
	/**
	 * @param statusNote the statusNote to set
	 */
	public void setStatusNote(String statusNote) {
		this.statusNote = statusNote;
	}
	/**
	 * @return the statusTime
	 */
	public Timestamp getStatusTime() {
		return statusTime;
	}
	/**
	 * @param statusTime the statusTime to set
	 */
	public void setStatusTime(Timestamp statusTime) {
		this.statusTime = statusTime;
	}
	/**
	 * @param datetime the statusTime to set
	 */
	public void setStatusTime(String datetime) {
		// String input goes through parseTimestamp, while the Timestamp overload stores its value
		// as given. A bare null argument is ambiguous between them and must be cast.
		this.statusTime = super.parseTimestamp(datetime);
	}
	
}
