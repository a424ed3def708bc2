/*
 * Keys for a per-user monthly summary, told apart by a yearMonth value. Distance, calories, time
 * and steps each have sum, average, minimum and maximum keys. Slope, speed, heart rate and
 * temperature have only average, maximum and minimum, and weight has only those same three.
 */
package com.zenlabex.constant;

public final class MonthlySummaryFields {
	
	public static final String ID = "_id";
	public static final String USER_ID = "userId";
	
	/**
	 * As with the daily key, distance keys spell kilometers with a lowercase k, e.g.
	 * "monthSumkilometers" beside "monthSumCal".
	 */
	public static final String MONTH_SUM_KILOMETERS = "monthSumkilometers"; //month 
	public static final String MONTH_AVG_KILOMETERS = "monthAvgkilometers"; //month 
	/**
	 * Declaration order varies (minimum before maximum here, maximum before minimum for calories),
	 * so match values by key string, never by position.
	 */
	public static final String MONTH_MIN_KILOMETERS = "monthMinkilometers"; //month 
	public static final String MONTH_MAX_KILOMETERS = "monthMaxkilometers"; //month 
	public static final String MONTH_SUM_CAL = "monthSumCal"; //month 
	public static final String MONTH_AVG_CAL = "monthAvgCal"; //month 
	public static final String MONTH_MAX_CAL = "monthMaxCal"; //month 
	public static final String MONTH_MIN_CAL = "monthMinCal"; //month 
	public static final String MONTH_SUM_TIME = "monthSumTime"; //month 
	public static final String MONTH_AVG_TIME = "monthAvgTime"; //month 
	public static final String MONTH_MIN_TIME = "monthMinTime"; //month 
	public static final String MONTH_MAX_TIME = "monthMaxTime"; //month 
	public static final String MONTH_SUM_STEP = "monthSumStep"; //month 
	public static final String MONTH_AVG_STEP = "monthAvgStep"; //month 
	public static final String MONTH_MIN_STEP = "monthMinStep"; //month 
	public static final String MONTH_MAX_STEP = "monthMaxStep"; //month 
	public static final String MONTH_AVG_SLOPE = "monthAvgSlope"; //month 
	public static final String MONTH_MAX_SLOPE = "monthMaxSlope"; //month 
	public static final String MONTH_MIN_SLOPE = "monthMinSlope"; //month 
	public static final String MONTH_AVG_SPEED = "monthAvgSpeed"; //month 
	public static final String MONTH_MAX_SPEED = "monthMaxSpeed"; //month 
	public static final String MONTH_MIN_SPEED = "monthMinSpeed"; //month 
	public static final String MONTH_AVG_HEARTRATE = "monthAvgHeartrate"; //month 
	public static final String MONTH_MAX_HEARTRATE = "monthMaxHeartrate"; //month 
	public static final String MONTH_MIN_HEARTRATE = "monthMinHeartrate"; //month 
	public static final String MONTH_AVG_TEMPERATURE = "monthAvgTemperature"; //month 
	public static final String MONTH_MAX_TEMPERATURE = "monthMaxTemperature"; //month 
	public static final String MONTH_MIN_TEMPERATURE = "monthMinTemperature"; //month 


	/**
	 * Unlike the daily keys, there is no current or summed weight for a month.
	 */
	public static final String MONTH_AVG_WEIGHT = "monthAvgWeight"; 
	public static final String MONTH_MAX_WEIGHT = "monthMaxWeight"; 
	public static final String MONTH_MIN_WEIGHT = "monthMinWeight"; 

	/**
	 * Identifies the month separately from the TIME key.
	 */
	public static final String YEAR_MONTH = "yearMonth";
	public static final String TIME = "time";
}
