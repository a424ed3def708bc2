package com.android.mmj.chat.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContact;

import java.util.List;

/**
 * Results come from the thread running RobotsLoadTask, so all view work is posted to the UI
 * thread.
 */
class ContactsLoadCallback implements EMValueCallBack {
	final RobotsActivity activity;

    ContactsLoadCallback(RobotsActivity activity) {
    	this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void onSuccess(Object arg0) {
		// The value must be a List of EMContact; anything else fails later with a cast error on
		// the UI thread.
		showContacts((List<EMContact>)arg0);
    }

	public void showContacts(final List<EMContact> contacts){
		activity.runOnUiThread(new ContactsDisplayTask(this, contacts));
	}
	
    @Override
    public void onError(int arg0, String arg1) {
		activity.runOnUiThread(new LoadFailedTask(this));
    }
	
}
