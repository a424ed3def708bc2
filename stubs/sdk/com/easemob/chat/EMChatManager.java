// Stand-in for the EaseMob chat SDK (com.easemob.chat): the session of the app's user on the in-memory
// service (EMServer): log-in, conversations and messages, invitations, robots, calls and options.
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    static final EMChatManager instance = new EMChatManager();
    volatile String currentUser;
    Context context;
    final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();
    final List<EMCallStateChangeListener> callListeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
    EMChatOptions chatOptions = new EMChatOptions();
    volatile String callPeer;

    public static EMChatManager getInstance() {
        return instance;
    }

    String user() throws EMServiceNotReadyException {
        String user = currentUser;
        if (user == null)
            throw new EMServiceNotReadyException();
        return user;
    }

    EMServer.Account session() throws EaseMobException {
        return EMServer.account(user());
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        EMServer.createAccount(username, password);
    }

    /** Succeeds only for an existing account and its password. */
    public void login(String username, String password, EMCallBack callback) {
        EMServer.Account account;
        synchronized (EMServer.class) {
            account = EMServer.accounts.get(username);
        }
        if (account == null || !account.password.equals(password)) {
            callback.onError(-1005, "invalid user name or password");
            return;
        }
        // The listeners' onConnected and then the callback run at once on the caller's thread; the
        // real SDK logs in in the background and calls back later.
        currentUser = username;
        for (EMConnectionListener listener : connectionListeners)
            listener.onConnected();
        callback.onSuccess();
    }

    public void logout() {
        currentUser = null;
        callPeer = null;
        EMContactManager.getInstance().blacklist.clear();
        EMGroupManager.getInstance().groups.clear();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * True whenever a user is logged in here; the real SDK reports the state of its live server
     * connection.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean updateCurrentUserNick(String nick) {
        try {
            session().nick = nick;
            return true;
        } catch (EaseMobException e) {
            return false;
        }
    }

    /** Each conversation starts with its last 20 messages loaded; older ones come through loadMore*. */
    public void loadAllConversations() {
        for (EMConversation conversation : getAllConversations().values())
            synchronized (conversation) {
                conversation.loaded = Math.min(conversation.messages.size(), 20);
            }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        try {
            return session().conversations;
        } catch (EaseMobException e) {
            return new Hashtable<String, EMConversation>();
        }
    }

    public EMConversation getConversation(String username) throws EaseMobException {
        return session().conversation(username, EMServer.groups.containsKey(username));
    }

    /** Keeps a message in the app user's own conversation only. */
    public void saveMessage(EMMessage message) {
        try {
            session().conversation(message.peer(), message.chatType == EMMessage.ChatType.GroupChat).addMessage(message);
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }

    /** callback may be null. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        try {
            message.from = user();
            // The send and the callback happen on the caller's thread; the real SDK sends
            // asynchronously and calls back when the send ends.
            EMServer.send(message);
            if (callback != null)
                callback.onSuccess();
        } catch (EaseMobException e) {
            if (callback != null)
                callback.onError(e.getErrorCode(), e.getMessage());
        }
    }

    /** Without deleteMessages the messages stay and come back with the next message of that conversation. */
    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        try {
            EMServer.Account account = session();
            EMConversation conversation = account.conversations.remove(username);
            if (conversation != null && !deleteMessages)
                account.hidden.put(username, conversation);
            return conversation != null;
        } catch (EaseMobException e) {
            return false;
        }
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values())
            count += conversation.getUnreadMsgCount();
        return count;
    }

    public List<EMContact> getRobotsFromServer() throws EaseMobException {
        session();
        synchronized (EMServer.class) {
            return new ArrayList<EMContact>(EMServer.robots);
        }
    }

    public void acceptInvitation(String username) throws EaseMobException {
        EMServer.acceptInvitation(user(), username);
    }

    /** Downloads a message's file on a thread of its own; callback hears progress and the end. */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
        new Thread(() -> new HttpFileManager(context, EMChatConfig.getInstance().getStorageUrl()).downloadFile(remoteUrl, localPath, headers, new CloudOperationCallback() {
            public void onSuccess(String result) {
                callback.onSuccess();
            }

            public void onError(String message) {
                callback.onError(-1, message);
            }

            public void onProgress(int percent) {
                callback.onProgress(percent, null);
            }
        })).start();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }

    public String getIncomingCallBroadcastAction() {
        return context.getPackageName() + ".incomingcall";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.remove(listener);
    }

    void callState(CallState state, CallError error) {
        for (EMCallStateChangeListener listener : callListeners)
            listener.onCallStateChanged(state, error);
    }

    /** The call rings at the other party when that account exists. */
    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        user();
        callPeer = username;
        // CONNECTING and then CONNECTED or DISCONNNECTED reach the listeners at once on this
        // thread; the real SDK reports call states as the network call progresses.
        callState(CallState.CONNECTING, CallError.ERROR_NONE);
        synchronized (EMServer.class) {
            if (!EMServer.accounts.containsKey(username)) {
                endCall(CallError.ERROR_INAVAILABLE);
                return;
            }
        }
        callState(CallState.CONNECTED, CallError.ERROR_NONE);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        makeVoiceCall(username);
    }

    public void answerCall() throws EaseMobException {
        if (callPeer == null)
            throw new EaseMobException(-1, "no call");
        callState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws EaseMobException {
        if (callPeer == null)
            throw new EaseMobException(-1, "no call");
        endCall(CallError.ERROR_NONE);
    }

    public void endCall() {
        endCall(CallError.ERROR_NONE);
    }

    void endCall(CallError error) {
        if (callPeer == null)
            return;
        callPeer = null;
        callState(CallState.DISCONNNECTED, error);
    }
}
