/*
 * Key names for a per-user daily summary record: totals for distance, calories, time and steps,
 * then minimum, maximum and average readings for slope, speed, heart rate, temperature and weight.
 */
package com.zenlabex.constant;

public final class DailySummaryFields {
	
	public static final String ID = "_id";
	public static final String USER_ID = "userId";
	/**
	 * The stored key has a lowercase k, so copy the string exactly rather than deriving it from
	 * the constant name.
	 */
	public static final String SUM_KILOMETERS = "sumkilometers";
	public static final String SUM_CAL = "sumCal";
	public static final String SUM_TIME = "sumTime";
	public static final String SUM_STEP = "sumStep";
	public static final String AVG_SLOPE = "avgSlope";
	public static final String MAX_SLOPE = "maxSlope";
	public static final String MIN_SLOPE = "minSlope";
	public static final String AVG_SPEED = "avgSpeed";
	public static final String MAX_SPEED = "maxSpeed";
	public static final String MIN_SPEED = "minSpeed";
	public static final String AVG_HEARTRATE = "avgHeartrate";
	public static final String MAX_HEARTRATE = "maxHeartrate";
	public static final String MIN_HEARTRATE = "minHeartrate";
	public static final String AVG_TEMPERATURE = "avgTemperature";
	public static final String MAX_TEMPERATURE = "maxTemperature";
	public static final String MIN_TEMPERATURE = "minTemperature";
	/**
	 * Only temperature and weight also carry a current value next to their average, maximum and
	 * minimum.
	 */
	public static final String CUR_TEMPERATURE = "curTemperature";
	public static final String AVG_WEIGHT = "avgWeight";
	public static final String MAX_WEIGHT = "maxWeight";
	public static final String MIN_WEIGHT = "minWeight";
	public static final String CUR_WEIGHT = "curWeight";

	public static final String TIME = "time";
}
