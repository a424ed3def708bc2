/*
 * Holds one shared limit: a retry count of three.
 */
package com.zenlabex.constant;

public final class RetryConfig {
	
	public static final int MAX_RETRIES = 3;

}
