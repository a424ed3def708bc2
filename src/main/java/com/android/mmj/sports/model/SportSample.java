/*
 * An immutable value object for one period's figures plus its display colour and title; everything
 * is fixed in the constructor and read through getters.
 */
package com.android.mmj.sports.model;

/**
 * One period of sport figures (yesterday, today, week, all) shown by SportView.
 */
public class SportSample {
	private final int color;
	private final String title;
	private final float distance;
	private final int calories;
	private final int steps;
	private final int minutes;

	/**
	 * Values are stored as given, with no range checks.
	 */
	public SportSample(int color, String title, float distance, int calories, int steps, int minutes) {
		this.color = color;
		this.title = title;
		this.distance = distance;
		this.calories = calories;
		this.steps = steps;
		this.minutes = minutes;
	}

	public int getColor() {
		return color;
	}

	public String getTitle() {
		return title;
	}

	public float getDistance() {
		return distance;
	}

	public int getCalories() {
		return calories;
	}

	public int getSteps() {
		return steps;
	}

	public int getMinutes() {
		return minutes;
	}
}
