// Stand-in for the EaseMob chat SDK (com.easemob.chat): groups on the in-memory service; the app user's
// groups are also kept locally.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    static final EMGroupManager instance = new EMGroupManager();
    final CopyOnWriteArrayList<EMGroup> groups = new CopyOnWriteArrayList<EMGroup>();
    final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups);
    }

    public EMGroup getGroup(String groupId) {
        for (EMGroup group : groups)
            if (group.groupId.equals(groupId))
                return group;
        return null;
    }

    public void loadAllGroups() {
        String user = EMChatManager.getInstance().currentUser;
        groups.clear();
        if (user != null)
            groups.addAll(EMServer.groupsOf(user));
    }

    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        EMChatManager.getInstance().user();
        loadAllGroups();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        EMChatManager.getInstance().user();
        return EMServer.group(groupId);
    }

    /** Without needApproval anyone may join at once. */
    public EMGroup createPublicGroup(String name, String description, String[] members, boolean needApproval) throws EaseMobException {
        EMGroup group = EMServer.createGroup(EMChatManager.getInstance().user(), name, description, members, true, !needApproval);
        groups.add(group);
        return group;
    }

    /**
     * allowInvites is ignored here, unlike the SDK, where it decides whether members other than
     * the owner may invite others.
     */
    public EMGroup createPrivateGroup(String name, String description, String[] members, boolean allowInvites) throws EaseMobException {
        EMGroup group = EMServer.createGroup(EMChatManager.getInstance().user(), name, description, members, false, false);
        groups.add(group);
        return group;
    }

    public void addUsersToGroup(String groupId, String[] members) throws EaseMobException {
        EMServer.addMembers(groupId, EMChatManager.getInstance().user(), members);
    }

    /** Joins an open public group. */
    public void joinGroup(String groupId) throws EaseMobException {
        EMGroup group = EMServer.group(groupId);
        if (!group.openJoin)
            throw new EaseMobException(-1021, "the group needs approval");
        EMServer.joinGroup(EMChatManager.getInstance().user(), groupId, null);
        loadAllGroups();
    }

    /** Asks the owner of a group to be let in. */
    public void applyJoinToGroup(String groupId, String reason) throws EaseMobException {
        EMServer.joinGroup(EMChatManager.getInstance().user(), groupId, reason);
        loadAllGroups();
    }

    public void acceptApplication(String username, String groupId) throws EaseMobException {
        EMServer.acceptApplication(EMChatManager.getInstance().user(), username, groupId);
    }

    /** A page of public groups; cursor is null for the first page. */
    public EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor) throws EaseMobException {
        EMChatManager.getInstance().user();
        List<EMGroupInfo> all = new ArrayList<EMGroupInfo>();
        synchronized (EMServer.class) {
            for (EMGroup group : EMServer.groups.values())
                if (group.isPublic)
                    all.add(new EMGroupInfo(group.groupId, group.groupName));
        }
        // The cursor here is the index of the next group written as a number, and any other string
        // throws NumberFormatException; the SDK's cursor is a token the server hands out.
        int start = cursor == null ? 0 : Integer.parseInt(cursor);
        int end = Math.min(all.size(), start + pageSize);
        return new EMCursorResult<EMGroupInfo>(new ArrayList<EMGroupInfo>(all.subList(Math.min(start, end), end)), end < all.size() ? String.valueOf(end) : null);
    }
}
