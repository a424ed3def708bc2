package com.zenlabex.a.d.i;

import com.zenlabex.kitstatus.model.KitStatusRecord;

/** KitStatusRecord under its obfuscated name. */
public class a_2 extends KitStatusRecord {

	public void b(String key) {
		setStatusKey(key);
	}

	public void d(String code) {
		setStatusCode(code);
	}

	public void f(String note) {
		setStatusNote(note);
	}

	public void g(String datetime) {
		setStatusTime(datetime);
	}
}
