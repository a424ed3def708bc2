/*
 * One-method callback that receives the shared content and a second string flag.
 */
package com.android.mmj.sports.listener;

public interface ShareCallback {
	void onShare(String content,String isWeixin);
}
