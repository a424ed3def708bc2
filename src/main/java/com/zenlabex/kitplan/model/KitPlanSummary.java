package com.zenlabex.kitplan.model;

import com.zenlabex.entity.base.BaseEntity;
import com.zenlabex.mm.annotation.MMRestMappingCreate;
import com.zenlabex.mm.annotation.MMRestMappingQuery;

import java.sql.Timestamp;

public class KitPlanSummary extends BaseEntity{
	
	@MMRestMappingCreate

    @MMRestMappingQuery
	private String summaryKey;
	
	@MMRestMappingCreate(required=true)
    @MMRestMappingQuery
	private String summaryName;
	
	@MMRestMappingCreate(required=true)
    @MMRestMappingQuery
	private String summaryCode;
	
	@MMRestMappingCreate
    @MMRestMappingQuery
	private String summaryOwner;
	
	@MMRestMappingCreate
    @MMRestMappingQuery
	private String summaryNote;

	/**
	 * Required on create, together with summaryName and summaryCode.
	 */
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private Timestamp summaryTime;
	
	/**
	 * @return the summaryKey
	 */
	public String getSummaryKey() {
		return summaryKey;
	}
	/**
	 * @param summaryKey the summaryKey to set
	 */
	public void setSummaryKey(String summaryKey) {
		this.summaryKey = summaryKey;
	}
	/**
	 * @return the summaryTime
	 */
	public Timestamp getSummaryTime() {
		return summaryTime;
	}
	/**
	 * @param summaryTime the summaryTime to set
	 */
	public void setSummaryTime(Timestamp summaryTime) {
		this.summaryTime = summaryTime;
	}
	/**
	 * String form of the setter, parsed by parseTimestamp. With two overloads,
	 * setSummaryTime(null) is ambiguous and will not compile, so the argument needs a cast.
	 */
	public void setSummaryTime(String datetime){
		this.summaryTime = super.parseTimestamp(datetime);
	}
	/**
	 * @return the summaryName
	 */
	public String getSummaryName() {
		return summaryName;
	}
	/**
	 * @param summaryName the summaryName to set
	 */
	public void setSummaryName(String summaryName) {
		this.summaryName = summaryName;
	}
	/**
	 * @return the summaryCode
	 */
	public String getSummaryCode() {
		return summaryCode;
	}
	/**
	 * @param summaryCode the summaryCode to set
	 */
	public void setSummaryCode(String summaryCode) {
		this.summaryCode = summaryCode;
	}
	/**
	 * @return the summaryOwner
	 */
	public String getSummaryOwner() {
		return summaryOwner;
	}
	/**
	 * @param summaryOwner the summaryOwner to set
	 */
	public void setSummaryOwner(String summaryOwner) {
		this.summaryOwner = summaryOwner;
	}
	/**
	 * @return the summaryNote
	 */
	public String getSummaryNote() {
		return summaryNote;
	}
	/**
	 * @param summaryNote the summaryNote to set
	 */
	public void setSummaryNote(String summaryNote) {
		this.summaryNote = summaryNote;
	}
}
