/*
 * Keys for a sport summary record. Mileage, calorie, step, duration and time reuse the
 * ExerciseFields strings, without its Count, start or end keys.
 */
package com.zenlabex.constant;

public final class SportSummaryFields {
	
	public static final String ID = "_id";
	public static final String USER_ID = "userId";
	public static final String DEVICE_ID = "deviceId";
	public static final String MILEAGE = "mileage"; //mileage
	public static final String CALORIE = "calorie";
	public static final String STEP = "step"; //step
	public static final String DURATION = "duration"; //duration
	public static final String TIME = "time"; //time

}
