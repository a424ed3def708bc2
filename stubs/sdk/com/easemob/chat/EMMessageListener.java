// Stand-in for the EaseMob chat SDK (com.easemob.chat): messages reaching the logged-in user.
package com.easemob.chat;

public interface EMMessageListener {
    void onMessageReceived(EMMessage message);
}
