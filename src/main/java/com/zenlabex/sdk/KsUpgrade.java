/*
 * Binds KsClient to the APK table; every call is inherited.
 */
package com.zenlabex.sdk;

import com.zenlabex.constant.TableNames;

/** The published app versions. */
public class KsUpgrade extends KsClient {

	public KsUpgrade() {
		super(TableNames.APK);
	}
}
