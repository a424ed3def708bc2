/*
 * Keys for an exercise record tied to a user and a device. Mileage, calorie, step and duration
 * each have a paired Count key, while heart rate has a single key. startTime and endTime sit
 * beside a separate time key.
 */
package com.zenlabex.constant;

public final class ExerciseFields {
	
	public static final String ID = "_id";
	public static final String USER_ID = "userId";	
	public static final String DEVICE_ID = "deviceId";
	public static final String MILEAGE = "mileage"; //mileage
	public static final String MILEAGE_COUNT = "mileageCount"; //mileagecount
	public static final String CALORIE = "calorie";
	public static final String CALORIE_COUNT = "calorieCount";
	public static final String STEP = "step"; //step
	public static final String STEP_COUNT = "stepCount"; //stepcount
	public static final String HEART_RATE = "heartrate"; //heartrate
	public static final String DURATION = "duration"; //duration
	public static final String DURATION_COUNT = "durationCount"; //durationcount
	public static final String START_TIME = "startTime"; //starttime
	public static final String END_TIME = "endTime"; //endtime
	public static final String TIME = "time"; //time

}
