package com.zenlabex.a.d.t;

import com.zenlabex.kitrun.model.KitRunRecord;

/** KitRunRecord under its obfuscated name. */
public class a_2 extends KitRunRecord {

	public void b(String key) {
		setRunKey(key);
	}

	public void c(String name) {
		setRunName(name);
	}

	public void d(String code) {
		setRunCode(code);
	}

	public void e(String owner) {
		setRunOwner(owner);
	}

	public void g(String datetime) throws Exception {
		setRunTime(datetime);
	}
}
