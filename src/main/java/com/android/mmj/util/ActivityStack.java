/*
 * Keeps one process-wide, insertion-ordered list of Activity objects behind a lazily created
 * shared instance; screens add and remove themselves, and callers take the live list through
 * getActivities to act on every open screen at once.
 */
package com.android.mmj.util;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 
 * 
 * 栈关闭页面
 * 
 */
public class ActivityStack {

	private static ActivityStack instance;
	/**
	 * 页面集合
	 */
	private static LinkedList<Activity> activities = new LinkedList<Activity>();

	private ActivityStack() {
	}

	/**
	 * 返回栈的实例
	 * 
	 * @return
	 */
	public static ActivityStack getInstance() {
		// Created on first call with no locking; the list is a static field, so it exists before
		// any instance does.
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 删除页面
	 * 
	 * @param activity
	 */
	public void removeActivity(Activity activity) {
		// An activity that was never added is simply ignored.
		if (activities.contains(activity)) {
			activities.remove(activity);
		}
	}

	/**
	 * 加入页面
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 清空页面
	 * 
	 */
	public void clearActivities() {
		activities.clear();
	}

	/**
	 * 返回栈
	 * 
	 * @return
	 */
	public LinkedList<Activity> getActivities() {
		return activities;
	}
}
