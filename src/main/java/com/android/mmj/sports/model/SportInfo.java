package com.android.mmj.sports.model;

/** One image of the gallery grid: its file path and whether it is picked. */
public class SportInfo {
	public String name;
	public boolean enabled;
}
