/*
 * Binds KsClient to the leseeUserData table and adds no calls of its own.
 */
package com.zenlabex.sdk;

/** A user's sport totals per period, worked out by the cloud. */
public class KsLeseeUserData extends KsClient {

	public KsLeseeUserData() {
		super("leseeUserData");
	}
}
