/*
 * Keeps the app's chat state around the chat SDK in one instance, which init creates and
 * getInstance returns; getInstance gives null before init. The constructor registers a connection
 * listener with the SDK and copies the saved notification switches into the SDK's chat options.
 * onConnected pulls groups and the blacklist from the server and records whether each worked. The
 * sync setters and setContactList tell their listener registries. The contact list is cached here
 * and loaded lazily from ContactDao, and logout clears it along with the sync flags, so the next
 * account starts fresh.
 */
package com.android.mmj.chat.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.RobotUser;
import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.helper.model.ChatSettings;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one chat helper over the chat SDK: the chat user's name, contacts and robots, the sync
 * state of contacts, blacklist and groups with their listeners, the connection, the notification
 * settings, and log-out. The application makes it at start-up.
 */
public class ChatHelper {
	static ChatHelper instance;
	/** True while the voice call screen is open. */
	public boolean isVoiceCalling;
	final Context context;
	/**
	 * The same preferences file ChatSettings uses; here it holds the chat user name and password.
	 */
	final SharedPreferences prefs;
	final ChatSettings settings;
	/**
	 * Separate registries, so a listener hears only the events it registered for.
	 */
	final ListenerRegistry contactSyncListeners = new ListenerRegistry();
	final ListenerRegistry blackListSyncListeners = new ListenerRegistry();
	final ListenerRegistry contactInfoListeners = new ListenerRegistry();
	final ListenerRegistry connectionListeners = new ListenerRegistry();
	/**
	 * null until it is first read or set, and null again after logout; getContactList fills it.
	 */
	Map<String, User> contactList;
	Map<String, RobotUser> robotList;
	/**
	 * Sync flags, all reset to false by logout.
	 */
	boolean contactsSynced;
	boolean blackListSynced;
	boolean groupsSynced;

	/**
	 * Reads and changes the SDK's chat options, so the SDK must already be set up; the context is
	 * kept for ContactDao.
	 */
	ChatHelper(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		settings = new ChatSettings(context);
		EMChatManager.getInstance().addConnectionListener(new SdkConnectionListener(this));
		applySettings();
	}

	public static void init(Context context) {
		// Each call builds a new helper and registers one more connection listener with the SDK.
		instance = new ChatHelper(context);
	}

	public static ChatHelper getInstance() {
		return instance;
	}

	public ChatSettings getSettings() {
		return settings;
	}

	/** The chat options follow the saved notification switches: at start-up and at each log-in. */
	void applySettings() {
		// The current options are read, changed and set back, so options not touched here keep
		// their values.
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(settings.isNotificationEnabled());
		options.setNoticeBySound(settings.isSoundEnabled());
		options.setNoticedByVibrate(settings.isVibrateEnabled());
		options.setUseSpeaker(settings.isSpeakerEnabled());
		EMChatManager.getInstance().setChatOptions(options);
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	public boolean isConnected() {
		return EMChatManager.getInstance().isConnected();
	}

	/** On a new connection, brings the groups and the blacklist from the server. */
	public void onConnected() {
		// Each fetch has its own try, so a failed group fetch still lets the blacklist sync run.
		try {
			EMGroupManager.getInstance().getGroupsFromServer();
			groupsSynced = true;
		} catch (EaseMobException e) {
			// Groups have no listener registry; callers check isGroupsSynced.
			groupsSynced = false;
		}
		try {
			// The blacklist fetched from the server is saved locally before the flag is set.
			EMContactManager.getInstance().saveBlackList(EMContactManager.getInstance().getBlackListUsernamesFromServer());
			setBlackListSynced(true);
		} catch (EaseMobException e) {
			setBlackListSynced(false);
		}
	}

	public void setContactsSynced(boolean synced) {
		// Listeners get the same value the flag now holds, which includes false on failure.
		contactsSynced = synced;
		contactSyncListeners.stateChanged(synced);
	}

	public void setBlackListSynced(boolean synced) {
		blackListSynced = synced;
		blackListSyncListeners.stateChanged(synced);
	}

	public boolean isGroupsSynced() {
		return groupsSynced;
	}

	/** The app is ready: the SDK hands on the events it held back. */
	public void notifyForReceivingEvents() {
		EMChat.getInstance().setAppInited();
	}

	/** The contacts by chat user name, read from the database when none were set since start-up. */
	public Map<String, User> getContactList() {
		// When logged in, ContactDao reads the current user's database. When not logged in, an
		// empty map is cached and stays until setContactList or logout.
		if (contactList == null)
			contactList = isLoggedIn() ? new ContactDao(context).getContactList() : new HashMap<String, User>();
		return contactList;
	}

	public void setContactList(Map<String, User> contacts) {
		// The given map itself is kept, and contact-info listeners always receive true.
		contactList = contacts;
		contactInfoListeners.stateChanged(true);
	}

	public Map<String, RobotUser> getRobotList() {
		return robotList;
	}

	public void saveRobots(Map<String, RobotUser> robots) {
		robotList = robots;
	}

	/** Listeners told when the contacts' details have been set. */
	public ListenerRegistry getContactInfoListeners() {
		return contactInfoListeners;
	}

	/** Listeners told when the blacklist has been synced. */
	public void addBlackListSyncListener(ConnectionStateListener listener) {
		blackListSyncListeners.addListener(listener);
	}

	public void removeBlackListSyncListener(ConnectionStateListener listener) {
		blackListSyncListeners.removeListener(listener);
	}

	/** Listeners told when the contacts have been synced. */
	public void addContactSyncListener(ConnectionStateListener listener) {
		contactSyncListeners.addListener(listener);
	}

	public void removeContactSyncListener(ConnectionStateListener listener) {
		contactSyncListeners.removeListener(listener);
	}

	public void addConnectionListener(ConnectionStateListener listener) {
		connectionListeners.addListener(listener);
	}

	public void removeConnectionListener(ConnectionStateListener listener) {
		connectionListeners.removeListener(listener);
	}

	public String getUserName() {
		return prefs.getString("chat_username", null);
	}

	public void setUserName(String userName) {
		prefs.edit().putString("chat_username", userName).commit();
	}

	public void setPassword(String password) {
		prefs.edit().putString("chat_password", password).commit();
	}

	/** Logs the chat user out and forgets its contacts; callback may be null. */
	public void logout(boolean unbindDevice, EMCallBack callback) {
		// Clears only the SDK session, the stored password and the cached state; the stored user
		// name stays. The callback's onSuccess runs at once on the calling thread.
		EMChatManager.getInstance().logout();
		setPassword(null);
		// Set to null so that the next getContactList reads the next account's database.
		contactList = null;
		robotList = null;
		contactsSynced = blackListSynced = groupsSynced = false;
		if (callback != null)
			callback.onSuccess();
	}

	/** Told of sync results (onStateChanged) or of connection changes (onConnectionChanged). */
	public interface ConnectionStateListener {
		/**
		 * The default bodies let a listener implement only the event it cares about.
		 */
		default void onStateChanged(boolean success) {
		}

		default void onConnectionChanged(boolean connected) {
		}
	}

	public static class ListenerRegistry {
		/**
		 * Copy-on-write, so a listener can add or remove listeners while it is being called; the
		 * running loop goes over the list as it was when the loop started.
		 */
		final List<ConnectionStateListener> listeners = new CopyOnWriteArrayList<ConnectionStateListener>();

		public void addListener(ConnectionStateListener listener) {
			listeners.add(listener);
		}

		public void removeListener(ConnectionStateListener listener) {
			listeners.remove(listener);
		}

		void stateChanged(boolean success) {
			for (ConnectionStateListener listener : listeners)
				listener.onStateChanged(success);
		}

		void connectionChanged(boolean connected) {
			for (ConnectionStateListener listener : listeners)
				listener.onConnectionChanged(connected);
		}
	}
}
