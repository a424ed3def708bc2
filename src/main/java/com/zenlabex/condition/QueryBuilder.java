/*
 * Parameters are collected in insertion order and turned into a JSONObject. A comparison replaces
 * any plain value under its key with a nested operator map, and a later plain value replaces the
 * map.
 */
package com.zenlabex.condition;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The query map a cloud index call sends: plain keys match by value; addComparison adds a
 * comparison such as $gte; the keys _orderby, _order, _length and _offset sort and page.
 */
public class QueryBuilder {

	final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	@SuppressWarnings("unchecked")
	public void addComparison(String key, Object value, String op) {
		Object ops = params.get(key);
		// For example, addComparison("age", 18, "$gte") and then ("age", 65, "$lte") gives age →
		// {$gte:18, $lte:65}.
		if (!(ops instanceof Map)) {
			ops = new LinkedHashMap<String, Object>();
			params.put(key, ops);
		}
		((Map<String, Object>) ops).put(op, value);
	}

	public JSONObject toJson() {
		return new JSONObject(params);
	}
}
