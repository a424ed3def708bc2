package com.zenlabex.condition;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The query map a cloud index call sends: plain keys match by value; the keys _orderby, _order,
 * _length and _offset sort and page.
 */
public class QueryBuilder {

	final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	public JSONObject toJson() {
		return new JSONObject(params);
	}
}
