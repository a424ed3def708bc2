// Stand-in for the EaseMob chat SDK (com.easemob.chat): a chat group.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's fields; the owner is its first member, and getMembers copies the list under the
 * group's lock.
 */
public class EMGroup {
    final String groupId;
    final String groupName;
    final String description;
    final String owner;
    final boolean isPublic;
    final boolean openJoin;
    final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String description, String owner, boolean isPublic, boolean openJoin) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.isPublic = isPublic;
        this.openJoin = openJoin;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    @Override
    public String toString() {
        return groupName;
    }
}
