package com.zenlabex.condition;

import java.util.LinkedHashMap;
import java.util.Map;

/** QueryBuilder under its obfuscated name; a(key, value, op) adds a comparison such as $gte. */
public class b_2 extends QueryBuilder {

	public void a(String key, Object value) {
		addParam(key, value);
	}

	@SuppressWarnings("unchecked")
	public void a(String key, Object value, String op) {
		Object ops = params.get(key);
		if (!(ops instanceof Map)) {
			ops = new LinkedHashMap<String, Object>();
			params.put(key, ops);
		}
		((Map<String, Object>) ops).put(op, value);
	}
}
