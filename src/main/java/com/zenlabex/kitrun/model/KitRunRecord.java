/*
 * Holds one run entry (key, name, code, owner, note, time) on top of BaseEntity, and its
 * annotations tell the REST mapping layer which fields a create must supply, which can be queried
 * and which an update may change. The time is set only from a string, converted by the inherited
 * timestamp parser, and read back as a Timestamp.
 */
package com.zenlabex.kitrun.model;

import com.zenlabex.entity.base.BaseEntity;
import com.zenlabex.mm.annotation.MMRestMapping;
import com.zenlabex.mm.annotation.MMRestMappingCreate;
import com.zenlabex.mm.annotation.MMRestMappingQuery;
import com.zenlabex.mm.annotation.MMRestMappingUpdate;

import java.sql.Timestamp;

@MMRestMapping
public class KitRunRecord extends BaseEntity{
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String runKey;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String runName;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String runCode;

	/**
	 * The create annotation carries the value "1" here instead of marking the field required.
	 */
	@MMRestMappingCreate("1")
	@MMRestMappingQuery
	private String runOwner;
	
	/**
	 * This is the only field marked for update, and an update must supply it.
	 */
	@MMRestMappingCreate("0")
	@MMRestMappingQuery
	@MMRestMappingUpdate(required=true)
	private String runNote;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private Timestamp runTime;

	public String getRunKey() {
		return runKey;
	}

	public void setRunKey(String runKey) {
		this.runKey = runKey;
	}

	public String getRunName() {
		return runName;
	}

	public void setRunName(String runName) {
		this.runName = runName;
	}

	public String getRunCode() {
		return runCode;
	}

	public void setRunCode(String runCode) {
		this.runCode = runCode;
	}

	public String getRunOwner() {
		return runOwner;
	}

	public void setRunOwner(String runOwner) {
		this.runOwner = runOwner;
	}

	public String getRunNote() {
		return runNote;
	}

	public void setRunNote(String runNote) {
		this.runNote = runNote;
	}

	public Timestamp getRunTime() {
		return runTime;
	}

	/**
	 * Declares throws Exception, so every caller must catch or rethrow it; the string is converted
	 * by the inherited parseTimestamp.
	 */
	public void setRunTime(String datetime) throws Exception{
		this.runTime = super.parseTimestamp(datetime);
		
	}
	
}
