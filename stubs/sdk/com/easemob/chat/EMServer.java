// Stand-in for the EaseMob chat service, kept in memory: accounts, contacts, invitations, blacklists,
// groups, messages, robots and calls. The SDK classes here run on it as the logged-in user; tests act as
// any other user through its static calls.
package com.easemob.chat;

import android.content.Intent;

import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EMServer {
    static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    static final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    static final List<EMContact> robots = new ArrayList<EMContact>();
    static int nextGroupId = 1;

    static final class Account {
        final String password;
        String nick;
        final Set<String> contacts = new LinkedHashSet<String>();
        final Set<String> inviters = new LinkedHashSet<String>();
        final List<String> blacklist = new ArrayList<String>();
        final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
        final Map<String, EMConversation> hidden = new Hashtable<String, EMConversation>();

        Account(String password) {
            this.password = password;
        }

        EMConversation conversation(String peer, boolean group) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = hidden.remove(peer);
                conversations.put(peer, conversation != null ? conversation : new EMConversation(peer, group));
            }
            return conversations.get(peer);
        }
    }

    /** Empties the service and logs the app's user out. */
    public static synchronized void reset() {
        accounts.clear();
        groups.clear();
        robots.clear();
        EMChatManager.getInstance().logout();
    }

    public static synchronized void createAccount(String username, String password) throws EaseMobException {
        if (username == null || username.isEmpty() || password == null || password.isEmpty())
            throw new EaseMobException(-1, "illegal user name or password");
        if (accounts.containsKey(username))
            throw new EaseMobException(-1015, "user already exists");
        accounts.put(username, new Account(password));
    }

    static Account account(String username) throws EaseMobException {
        Account account = username == null ? null : accounts.get(username);
        if (account == null)
            throw new EaseMobException(-1, "no such user: " + username);
        return account;
    }

    static boolean isApp(String username) {
        return username != null && username.equals(EMChatManager.getInstance().currentUser);
    }

    /** from asks to to be a contact; an invitation from a user that to has blacklisted is dropped. */
    public static synchronized void addContact(final String from, final String to, final String reason) throws EaseMobException {
        account(from);
        Account invitee = account(to);
        if (invitee.blacklist.contains(from) || invitee.contacts.contains(from))
            return;
        invitee.inviters.add(from);
        if (isApp(to))
            EMContactManager.getInstance().fire(listener -> listener.onContactInvited(from, reason));
    }

    /** username accepts the invitation of inviter: each becomes a contact of the other; the app hears
     * onContactAgreed as the inviter, onContactAdded as the one accepting. */
    public static synchronized void acceptInvitation(String username, String inviter) throws EaseMobException {
        Account account = account(username);
        if (!account.inviters.remove(inviter))
            throw new EaseMobException(-1, "no invitation from " + inviter);
        account.contacts.add(inviter);
        account(inviter).contacts.add(username);
        if (isApp(inviter))
            EMContactManager.getInstance().fire(listener -> listener.onContactAgreed(username));
        if (isApp(username))
            EMContactManager.getInstance().fire(listener -> listener.onContactAdded(Collections.singletonList(inviter)));
    }

    public static synchronized void deleteContact(String username, String contact) throws EaseMobException {
        account(username).contacts.remove(contact);
        account(contact).contacts.remove(username);
        if (isApp(contact))
            EMContactManager.getInstance().fire(listener -> listener.onContactDeleted(Collections.singletonList(username)));
    }

    public static synchronized void addToBlacklist(String username, String blocked) throws EaseMobException {
        account(blocked);
        List<String> blacklist = account(username).blacklist;
        if (!blacklist.contains(blocked))
            blacklist.add(blocked);
    }

    public static synchronized List<String> contacts(String username) throws EaseMobException {
        return new ArrayList<String>(account(username).contacts);
    }

    public static synchronized List<String> blacklist(String username) throws EaseMobException {
        return new ArrayList<String>(account(username).blacklist);
    }

    /** from sends a text to a user or, when to is a group id, to the group. */
    public static synchronized EMMessage sendText(String from, String to, String text) throws EaseMobException {
        return send(from, to, EMMessage.Type.TXT, new TextMessageBody(text));
    }

    /** from sends a file as a message of type (IMAGE, VIDEO or FILE) to a user or group. */
    public static synchronized EMMessage sendFile(String from, String to, EMMessage.Type type, File file) throws EaseMobException {
        return send(from, to, type, new FileMessageBody(file));
    }

    static EMMessage send(String from, String to, EMMessage.Type type, MessageBody body) throws EaseMobException {
        EMMessage message = new EMMessage(type, EMMessage.Direct.SEND);
        message.from = from;
        message.to = to;
        if (groups.containsKey(to))
            message.chatType = EMMessage.ChatType.GroupChat;
        message.addBody(body);
        send(message);
        return message;
    }

    /** Keeps message in its sender's conversation and hands a copy to each receiver that has not blacklisted the sender;
     * a file is served from where its sender keeps it. */
    static synchronized void send(EMMessage message) throws EaseMobException {
        if (message.body instanceof FileMessageBody)
            ((FileMessageBody) message.body).remoteUrl = new File(((FileMessageBody) message.body).localUrl).toURI().toString();
        boolean group = message.chatType == EMMessage.ChatType.GroupChat;
        List<String> receivers = group ? group(message.to).getMembers() : Collections.singletonList(message.to);
        for (String receiver : receivers)
            account(receiver);
        account(message.from).conversation(message.to, group).addMessage(message);
        for (String receiver : receivers) {
            Account account = account(receiver);
            if (receiver.equals(message.from) || account.blacklist.contains(message.from))
                continue;
            final EMMessage copy = message.received();
            account.conversation(copy.peer(), group).addMessage(copy);
            if (isApp(receiver))
                for (EMMessageListener listener : EMChatManager.getInstance().messageListeners)
                    listener.onMessageReceived(copy);
        }
    }

    public static synchronized void addRobot(String username, String nick) {
        robots.add(new EMContact(username, nick));
    }

    public static synchronized EMGroup createGroup(String owner, String name, String description, String[] members, boolean isPublic, boolean openJoin) throws EaseMobException {
        account(owner);
        EMGroup group = new EMGroup(String.valueOf(nextGroupId++), name, description, owner, isPublic, openJoin);
        groups.put(group.groupId, group);
        if (members != null)
            addMembers(group.groupId, owner, members);
        return group;
    }

    static synchronized void addMembers(final String groupId, final String inviter, String[] members) throws EaseMobException {
        final EMGroup group = group(groupId);
        for (final String member : members) {
            account(member);
            synchronized (group) {
                if (group.members.contains(member))
                    continue;
                group.members.add(member);
            }
            if (isApp(member))
                EMGroupManager.getInstance().groups.addIfAbsent(group);
            if (isApp(member))
                for (GroupChangeListener listener : EMGroupManager.getInstance().listeners)
                    listener.onInvitationReceived(groupId, group.groupName, inviter, null);
        }
    }

    static EMGroup group(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null)
            throw new EaseMobException(-1, "no such group: " + groupId);
        return group;
    }

    /** username joins an open public group at once; otherwise the owner gets an application to accept. */
    public static synchronized void joinGroup(final String username, String groupId, final String reason) throws EaseMobException {
        account(username);
        final EMGroup group = group(groupId);
        if (group.openJoin) {
            addMembers(groupId, username, new String[] {username});
        } else if (isApp(group.owner)) {
            for (GroupChangeListener listener : EMGroupManager.getInstance().listeners)
                listener.onApplicationReceived(group.groupId, group.groupName, username, reason);
        }
    }

    /** The owner of a group accepts an application to join it. */
    public static synchronized void acceptApplication(String owner, String applicant, final String groupId) throws EaseMobException {
        final EMGroup group = group(groupId);
        if (!group.owner.equals(owner))
            throw new EaseMobException(-1021, "only the owner accepts applications");
        account(applicant);
        synchronized (group) {
            if (!group.members.contains(applicant))
                group.members.add(applicant);
        }
        if (isApp(applicant))
            EMGroupManager.getInstance().groups.addIfAbsent(group);
        if (isApp(applicant))
            for (GroupChangeListener listener : EMGroupManager.getInstance().listeners)
                listener.onApplicationAccept(group.groupId, group.groupName, owner);
    }

    static synchronized List<EMGroup> groupsOf(String username) {
        List<EMGroup> list = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values())
            if (group.getMembers().contains(username))
                list.add(group);
        return list;
    }

    /** The other party calls the app's user: the SDK broadcasts the incoming call. */
    public static void call(String from, boolean video) {
        EMChatManager manager = EMChatManager.getInstance();
        manager.callPeer = from;
        manager.context.sendBroadcast(new Intent(manager.getIncomingCallBroadcastAction()).putExtra("from", from).putExtra("type", video ? "video" : "voice"));
    }

    /** The other party of the app's call answers it. */
    public static void answerCall() {
        EMChatManager.getInstance().callState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    /** The other party of the app's call refuses it. */
    public static void rejectCall() {
        EMChatManager.getInstance().endCall(CallError.REJECTED);
    }

    /** The other party of the app's call hangs up. */
    public static void endCall() {
        EMChatManager.getInstance().endCall(CallError.ERROR_NONE);
    }
}
