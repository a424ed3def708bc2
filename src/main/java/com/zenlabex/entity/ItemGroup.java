/*
 * A named group of key-value items with a selected flag. The setter stores the given list itself
 * rather than a copy.
 */
package com.zenlabex.entity;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {
	private String name;
	private boolean selected;
	private List<KeyValue> items;
	
	public List<KeyValue> getItems() {
		return items;
	}
	public void setItems(List<KeyValue> items) {
		this.items = items;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
