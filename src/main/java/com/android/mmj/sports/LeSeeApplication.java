/*
 * At process start, initialises the chat SDK, then ChatHelper, then the shared image loader, which
 * caches in memory and on disk and uses ServerImageDownloader for network fetches. The statics
 * expose the running instance and the display options to code that has no Context. The account and
 * contact methods only delegate to ChatHelper, so ChatHelper.init must have run before any of them
 * is called.
 */
package com.android.mmj.sports;

import android.app.Application;

import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Map;

/**
 * The application: starts the chat SDK and its helper and the image loader, and gives the screens
 * the chat user and contacts.
 */
public class LeSeeApplication extends Application {
	static LeSeeApplication instance;
	static DisplayImageOptions imageOptions;
	/** The phone number the chat log-in was started for. */
	public static String mobile;
	public static String sessionKey;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		EMChat.getInstance().init(this);
		ChatHelper.init(this);
		// These options become the loader's defaults; getImageOptions hands the same object to
		// callers that pass options explicitly.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// ImageLoader is a process-wide singleton, and calling init on a loader that is already
		// initialised keeps the old configuration. It is destroyed first so that the configuration
		// below takes effect.
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions).imageDownloader(new ServerImageDownloader(this)).build());
	}

	public static LeSeeApplication getInstance() {
		return instance;
	}

	public static DisplayImageOptions getImageOptions() {
		return imageOptions;
	}

	public Map<String, User> getContactList() {
		return ChatHelper.getInstance().getContactList();
	}

	public void setContactList(Map<String, User> contacts) {
		ChatHelper.getInstance().setContactList(contacts);
	}

	/** The chat user name, which is the account id. */
	public String getUserName() {
		return ChatHelper.getInstance().getUserName();
	}

	public void setUserName(String userName) {
		ChatHelper.getInstance().setUserName(userName);
	}

	public void setPassword(String password) {
		ChatHelper.getInstance().setPassword(password);
	}

	public void logout(boolean unbindDevice, EMCallBack callback) {
		ChatHelper.getInstance().logout(unbindDevice, callback);
	}
}
