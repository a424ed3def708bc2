package com.zenlabex.kitplan.model;

import com.zenlabex.entity.base.BaseEntity;
import com.zenlabex.mm.annotation.MMRestMappingCreate;
import com.zenlabex.mm.annotation.MMRestMappingQuery;

import java.sql.Timestamp;

public class KitPlanDetail extends BaseEntity{
	
	@MMRestMappingCreate

    @MMRestMappingQuery
	private String planKey;
	
	@MMRestMappingCreate(required=true)
    @MMRestMappingQuery
	private String planName;
	
	@MMRestMappingCreate(required=true)
    @MMRestMappingQuery
	private String planCode;
	
	@MMRestMappingCreate
    @MMRestMappingQuery
	private String planOwner;
	
	@MMRestMappingCreate
    @MMRestMappingQuery
	private String planNote;
	
	@MMRestMappingCreate
    @MMRestMappingQuery
	private String planStatus;

	/**
	 * Required on create. planKey, planOwner, planNote and planStatus are optional.
	 */
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private Timestamp planTime;
	
	/**
	 * @return the planKey
	 */
	public String getPlanKey() {
		return planKey;
	}
	/**
	 * @param planKey the planKey to set
	 */
	public void setPlanKey(String planKey) {
		this.planKey = planKey;
	}
	/**
	 * @return the planTime
	 */
	public Timestamp getPlanTime() {
		return planTime;
	}
	/**
	 * @param planTime the planTime to set
	 */
	public void setPlanTime(Timestamp planTime) {
		this.planTime = planTime;
	}
	/**
	 * Overloads the Timestamp setter above. A call with a bare null literal does not compile,
	 * because neither String nor Timestamp is more specific. Cast the null to pick one.
	 */
	public void setPlanTime(String datetime){
		this.planTime = super.parseTimestamp(datetime);
	}
	/**
	 * @return the planName
	 */
	public String getPlanName() {
		return planName;
	}
	/**
	 * @param planName the planName to set
	 */
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	/**
	 * @return the planCode
	 */
	public String getPlanCode() {
		return planCode;
	}
	/**
	 * @param planCode the planCode to set
	 */
	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}
	/**
	 * @return the planOwner
	 */
	public String getPlanOwner() {
		return planOwner;
	}
	/**
	 * @param planOwner the planOwner to set
	 */
	public void setPlanOwner(String planOwner) {
		this.planOwner = planOwner;
	}
	/**
	 * @return the planNote
	 */
	public String getPlanNote() {
		return planNote;
	}
	/**
	 * @param planNote the planNote to set
	 */
	public void setPlanNote(String planNote) {
		this.planNote = planNote;
	}

	/**
	 * @return the planStatus
	 */
	public String getPlanStatus() {
		return planStatus;
	}

	/**
	 * @param planStatus the planStatus to set
	 */
	public void setPlanStatus(String planStatus) {
		this.planStatus = planStatus;
	}
	
}
