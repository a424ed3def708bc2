/*
 * Stand-in for the share/sign-in SDK's service (com.umeng.socialize). No platform is reached: sign-in
 * completes with the platform user a run sets through signInAs, else it reports cancel; a
 * share reports status 200 for each platform and is kept for lastShare. Listeners are
 * called at once, on the caller's thread, as the SDK calls them on the UI thread.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UMSocialService {
	static final Map<SHARE_MEDIA, Map<String, Object>> users = new ConcurrentHashMap<SHARE_MEDIA, Map<String, Object>>();
	static volatile String lastShare;
	final String descriptor;
	String shareContent;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	/** The user (keys as the platform names them, with "openid") a sign-in on the platform gets; null to cancel. */
	public static void signInAs(SHARE_MEDIA platform, Map<String, Object> user) {
		if (user == null) {
			users.remove(platform);
		} else {
			users.put(platform, user);
		}
	}

	/** Platforms and content of the last share, or null. */
	public static String lastShare() {
		return lastShare;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		Map<String, Object> user = users.get(platform);
		if (user == null) {
			listener.onCancel(platform);
			return;
		}
		Bundle value = new Bundle();
		value.putString("openid", String.valueOf(user.get("openid")));
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		Map<String, Object> user = users.get(platform);
		listener.onComplete(user == null ? 40000 : 200, user == null ? null : new HashMap<String, Object>(user));
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void postShareMulti(Context context, SocializeListeners.MulStatusListener listener, SHARE_MEDIA... platforms) {
		listener.onStart();
		MultiStatus status = new MultiStatus();
		for (SHARE_MEDIA p : platforms) {
			status.put(p, 200);
		}
		lastShare = status + " " + shareContent;
		listener.onComplete(status, 200, new SocializeEntity(descriptor));
	}
}
