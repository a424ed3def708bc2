/*
 * Pairs a string key with an untyped value and a separate type string; nothing here checks that
 * the type string matches the value.
 */
package com.zenlabex.entity;

import java.io.Serializable;

public class KeyValue implements Serializable {
	private String key;
	private Object value;
	private String type;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
