/* Stand-in for the share SDK's per-platform share result (com.umeng.socialize): platform to status code. */
package com.umeng.socialize.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class MultiStatus {
	final Map<SHARE_MEDIA, Integer> statuses = new LinkedHashMap<SHARE_MEDIA, Integer>();

	public void put(SHARE_MEDIA platform, int status) {
		statuses.put(platform, status);
	}

	@Override
	public String toString() {
		return statuses.toString();
	}
}
