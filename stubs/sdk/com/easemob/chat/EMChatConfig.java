// Stand-in for the EaseMob chat SDK (com.easemob.chat): the file store's base address (the mmj.server
// setting when it is set).
package com.easemob.chat;

public class EMChatConfig {
    static final EMChatConfig instance = new EMChatConfig();

    public static EMChatConfig getInstance() {
        return instance;
    }

    public String getStorageUrl() {
        return System.getProperty("mmj.server", "");
    }
}
