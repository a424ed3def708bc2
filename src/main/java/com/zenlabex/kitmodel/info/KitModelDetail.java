package com.zenlabex.kitmodel.info;

import com.zenlabex.entity.base.BaseEntity;
import com.zenlabex.mm.annotation.MMRestMapping;
import com.zenlabex.mm.annotation.MMRestMappingCreate;
import com.zenlabex.mm.annotation.MMRestMappingQuery;
import com.zenlabex.mm.annotation.MMRestMappingUpdate;

import java.sql.Timestamp;

/**
 * Only recordKey lacks a create mapping. batchName and modelCode must be given on create and have
 * no update mapping.
 */
@MMRestMapping
public class KitModelDetail extends BaseEntity{

	@MMRestMappingQuery
	private String recordKey;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String batchName;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String modelCode;
	
	/**
	 * Optional on create. The annotation carries "1" as its value for when status is left out.
	 */
	@MMRestMappingCreate(required=false,value="1")
	@MMRestMappingQuery
	@MMRestMappingUpdate
	private String status;
	
	@MMRestMappingCreate
	@MMRestMappingQuery
	@MMRestMappingUpdate
	private String remark;
	
	@MMRestMappingCreate
	@MMRestMappingQuery
	@MMRestMappingUpdate
	private String note;
	
	/**
	 * The only field required on both create and update.
	 */
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	@MMRestMappingUpdate(required=true)
	private Timestamp updateTime;
	
	/**
	 * @return the recordKey
	 */
	public String getRecordKey() {
		return recordKey;
	}
	/**
	 * @param recordKey the recordKey to set
	 */
	public void setRecordKey(String recordKey) {
		this.recordKey = recordKey;
	}
	/**
	 * @return the batchName
	 */
	public String getBatchName() {
		return batchName;
	}
	/**
	 * @param batchName the batchName to set
	 */
	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}
	/**
	 * @return the modelCode
	 */
	public String getModelCode() {
		return modelCode;
	}
	/**
	 * @param modelCode the modelCode to set
	 */
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @return the note
	 */
	public String getNote() {
		return note;
	}
	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}
	/**
	 * @return the updateTime
	 */
	public Timestamp getUpdateTime() {
		return updateTime;
	}
	/**
	 * @param datetime the updateTime to set
	 */
	public void setUpdateTime(String datetime) {
		// There is no Timestamp setter, so updateTime can only be set from a string, and always
		// through parseTimestamp.
		this.updateTime = super.parseTimestamp(datetime);
	}
	
	
	
}
