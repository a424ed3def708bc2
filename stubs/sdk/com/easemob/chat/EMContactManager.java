// Stand-in for the EaseMob chat SDK (com.easemob.chat): the app user's contacts, invitations and blacklist
// on the in-memory service; the blacklist is also kept locally.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMContactManager {
    static final EMContactManager instance = new EMContactManager();
    volatile EMContactListener listener;
    final List<String> blacklist = new CopyOnWriteArrayList<String>();

    public static EMContactManager getInstance() {
        return instance;
    }

    /** The listener also hears the invitations still waiting for the logged-in user. */
    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
        deliverInvitations();
    }

    void deliverInvitations() {
        String user = EMChatManager.getInstance().currentUser;
        synchronized (EMServer.class) {
            EMServer.Account account = user == null ? null : EMServer.accounts.get(user);
            if (account != null)
                for (String inviter : account.inviters)
                    fire(current -> current.onContactInvited(inviter, null));
        }
    }

    public void removeContactListener() {
        listener = null;
    }

    void fire(Consumer<EMContactListener> event) {
        EMContactListener current = listener;
        if (current != null)
            event.accept(current);
    }

    /** Sends an invitation to username. */
    public void addContact(String username, String reason) throws EaseMobException {
        EMServer.addContact(EMChatManager.getInstance().user(), username, reason);
    }

    public void deleteContact(String username) throws EaseMobException {
        EMServer.deleteContact(EMChatManager.getInstance().user(), username);
    }

    public List<String> getContactUserNames() throws EaseMobException {
        return EMServer.contacts(EMChatManager.getInstance().user());
    }

    /**
     * The both argument is ignored here, so only this user stops receiving the blocked user's
     * messages, while in the SDK both set to true also keeps this user from messaging the blocked
     * one.
     */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        EMServer.addToBlacklist(EMChatManager.getInstance().user(), username);
        if (!blacklist.contains(username))
            blacklist.add(username);
    }

    public List<String> getBlackListUsernames() {
        return new ArrayList<String>(blacklist);
    }

    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        return EMServer.blacklist(EMChatManager.getInstance().user());
    }

    public void saveBlackList(List<String> usernames) {
        blacklist.clear();
        if (usernames != null)
            blacklist.addAll(usernames);
    }
}
