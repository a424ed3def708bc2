/*
 * Handles HomeTabActivity's messages on the thread it was created on. Message 1 carries the user
 * map from FetchUsersTask: it is saved to ChatUserStore and the contacts table, then
 * HomeListsSyncTask starts. Message 2 refreshes the activity's state. Message 3 sends the agreed
 * message for the id in msg.obj.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.chat.data.user.ChatUserStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HomeMessageHandler extends Handler {
final HomeTabActivity activity;

HomeMessageHandler(HomeTabActivity activity) {
    this.activity = activity;
}

@SuppressWarnings("unchecked")
@Override
public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
	    	Map<String, User> usersMap = (Map<String, User>) msg.obj;
	    	ChatUserStore.saveUsers(activity, msg);
	    	ContactDao dao = new ContactDao(activity);
	    	// Only the map's values are written; each User carries the id from the server reply as
	    	// its username.
	    	List<User> contacts = new ArrayList<User>(usersMap.values());
	    	System.out.println("hometab 1278");
	    	dao.saveContacts(contacts);
	    	// the blacklist and the groups are calls to the chat server: off the UI thread
	    	new Thread(new HomeListsSyncTask(activity)).start();
	    break;
    case 2:
    	System.out.println("22222222222");
    	activity.refreshState();
    	break;
    case 3:
        // msg.obj must be non-null; its toString gives the id passed on.
        activity.sendAgreedMessage(msg.obj.toString());
        break;
    }
}
}
