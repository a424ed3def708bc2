/*
 * A titled report with a summary and an ordered list of ReflectBean records; the list starts empty
 * and the methods here only add to it.
 */
package com.zenlabex.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Report implements Serializable {
	private String title;
	private String summary;
	private List<ReflectBean> records = new ArrayList<ReflectBean>();

	public void addRecord(ReflectBean bean){
		records.add(bean);
	}

	public void addRecords(List<ReflectBean> list) {
		records.addAll(list);
	}

	/**
	 * Throws IndexOutOfBoundsException if no record has been added.
	 */
	public ReflectBean getFirstRecord() {
		return records.get(0);
	}

	/**
	 * Returns the live list, so changes a caller makes show up in the report.
	 */
	public List<ReflectBean> getRecords() {
		return records;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) throws Exception {
		this.title = title;
	}
}
