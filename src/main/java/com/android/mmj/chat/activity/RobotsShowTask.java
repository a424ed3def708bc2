/*
 * Runs on the UI thread with the contacts the load returned and turns each into a RobotUser with
 * its username and nick. The map built from them is handed to ChatHelper, the resulting list is
 * saved through ContactDao, and then the adapter redraws.
 */
package com.android.mmj.chat.activity;

import android.view.View;

import com.android.mmj.chat.domain.RobotUser;
import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.chat.EMContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces the robot list with the server result and stores it in the application and the
 * database.
 */
class RobotsShowTask implements Runnable {
	final RobotsLoadCallback callback;
	/**
	 * Held as a raw List and cast to a List of EMContact inside run, so an element of another type
	 * fails there.
	 */
	private final List contacts;

	RobotsShowTask(RobotsLoadCallback callback, List contacts) {
		this.callback = callback;
		this.contacts = contacts;
	}

	@Override
	public void run() {
		callback.activity.loadingView.setVisibility(View.GONE);
		callback.activity.refreshLayout.setRefreshing(false);
		// Keyed by username, so a duplicate username keeps only its last entry. Iterating the map
		// means the list order is not the server order.
		Map<String, RobotUser> robotsMap = new HashMap<String, RobotUser>();
		for (EMContact contact : (List<EMContact>) contacts) {
			RobotUser robot = new RobotUser();
			robot.setUsername(contact.getUsername());
			robot.setNick(contact.getNick());
			// Every robot gets the same "#" initial.
			robot.setInitialLetter("#");
			robotsMap.put(contact.getUsername(), robot);
		}
		
		// Clear before addAll, so an empty result leaves an empty list. The adapter is notified
		// only after the list and the stores are updated.
		callback.activity.robotList.clear();
		callback.activity.robotList.addAll(robotsMap.values());
		
		ChatHelper.getInstance().saveRobots(robotsMap);
		// The database receives robotList, that is, the map's values, so it gets one row per
		// username.
		ContactDao dao = new ContactDao(callback.activity);
		dao.saveContacts(callback.activity.robotList);
		
		callback.activity.adapter.notifyDataSetChanged();
	}
}
