/*
 * Binds KsClient to the leseeWeight table; show and the other calls are inherited.
 */
package com.zenlabex.sdk;

/** A user's lowest, highest and latest weight, worked out by the cloud; show takes the user id. */
public class KsLeseeWeight extends KsClient {

	public KsLeseeWeight() {
		super("leseeWeight");
	}
}
