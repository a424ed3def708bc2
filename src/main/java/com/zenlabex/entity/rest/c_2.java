package com.zenlabex.entity.rest;

/** DefaultedRecord under its obfuscated name. */
public class c_2 extends DefaultedRecord {

	public void a(Object payload) {
		setPayload(payload);
	}

	public void e(String segment) {
		setSegment(segment);
	}

	public void g(String kind) {
		setKind(kind);
	}

	public void d(String region) {
		setRegion(region);
	}

	public void c(String datetime) {
		parseCreatedAt(datetime);
	}
}
