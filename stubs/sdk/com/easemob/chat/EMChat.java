// Stand-in for the EaseMob chat SDK (com.easemob.chat): start-up, and the app's word that it is ready for events.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** A new app process: listeners of the last one are gone, the logged-in user stays. */
    public void init(Context context) {
        EMChatManager manager = EMChatManager.getInstance();
        manager.context = context.getApplicationContext();
        manager.connectionListeners.clear();
        manager.messageListeners.clear();
        manager.callListeners.clear();
        EMGroupManager.getInstance().listeners.clear();
        EMContactManager.getInstance().listener = null;
    }

    /** Hands on the invitations still waiting for the logged-in user. */
    public void setAppInited() {
        EMContactManager.getInstance().deliverInvitations();
    }
}
