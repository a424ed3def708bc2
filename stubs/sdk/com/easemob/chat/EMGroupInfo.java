// Stand-in for the EaseMob chat SDK (com.easemob.chat): a public group as the group list gives it.
package com.easemob.chat;

import java.io.Serializable;

public class EMGroupInfo implements Serializable {
    final String groupId;
    final String groupName;

    EMGroupInfo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
