package com.zenlabex.kitmodel.info;

import com.zenlabex.entity.base.BaseEntity;
import com.zenlabex.mm.annotation.MMRestMapping;
import com.zenlabex.mm.annotation.MMRestMappingCreate;
import com.zenlabex.mm.annotation.MMRestMappingQuery;
import com.zenlabex.mm.annotation.MMRestMappingUpdate;

import java.sql.Timestamp;

/**
 * recordId, modelId and stage are set on create and have no update mapping. stageTime, speed,
 * slope, description and time can be updated.
 */
@MMRestMapping
public class KitModelInfo extends BaseEntity{

	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String recordId;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private String modelId;
	
	/**
	 * Boxed Double, so an unset value is null, and unboxing it to double throws
	 * NullPointerException.
	 */
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	private Double stage;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
    @MMRestMappingUpdate
	private Double stageTime;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	@MMRestMappingUpdate
	private Double speed;
	
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
	@MMRestMappingUpdate
	private Double slope;
	
	@MMRestMappingCreate
	@MMRestMappingQuery
    @MMRestMappingUpdate
	private String description;

	/**
	 * Required on update as well as create, like updateTime in KitModelDetail.
	 */
	@MMRestMappingCreate(required=true)
	@MMRestMappingQuery
    @MMRestMappingUpdate(required=true)
	private Timestamp time;
	
	/**
	 * @return the recordId
	 */
	public String getRecordId() {
		return recordId;
	}

	/**
	 * @param recordId
	 *            the recordId to set
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/**
	 * @return the modelId
	 */
	public String getModelId() {
		return modelId;
	}

	/**
	 * @param modelId
	 *            the modelId to set
	 */
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	/**
	 * @return the stage
	 */
	public Double getStage() {
		return stage;
	}

	/**
	 * @param stage
	 *            the stage to set
	 */
	public void setStage(Double stage) {
		this.stage = stage;
	}

	/**
	 * @return the stageTime
	 */
	public Double getStageTime() {
		return stageTime;
	}

	/**
	 * @param stageTime
	 *            the stageTime to set
	 */
	public void setStageTime(Double stageTime) {
		this.stageTime = stageTime;
	}

	/**
	 * @return the speed
	 */
	public Double getSpeed() {
		return speed;
	}

	/**
	 * @param speed
	 *            the speed to set
	 */
	public void setSpeed(Double speed) {
		this.speed = speed;
	}

	/**
	 * @return the slope
	 */
	public Double getSlope() {
		return slope;
	}

	/**
	 * @param slope
	 *            the slope to set
	 */
	public void setSlope(Double slope) {
		this.slope = slope;
	}


	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param modelDescription
	 *            the description to set
	 */
	public void setDescription(String modelDescription) {
		this.description = modelDescription;
	}

	public Timestamp getTime() {
		return time;
	}

	/**
	 * Only a String setter exists, so time cannot be assigned a Timestamp directly and always
	 * comes from parseTimestamp.
	 */
	public void setTime(String datetime) {

		this.time = super.parseTimestamp(datetime);

	}

	@Override
	public String toString() {
		// recordId is printed under the label _id, so anything matching this text must use that
		// label rather than the field name.
		return "KitModelInfo [_id=" + recordId + ", modelId=" + modelId + ", stage=" + stage + ", stageTime="
				+ stageTime + ", speed=" + speed + ", slope=" + slope + ", describle=" + description
				+ ", time=" + time + "]";
	}
	
	
}
