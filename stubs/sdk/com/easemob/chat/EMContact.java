// Stand-in for the EaseMob chat SDK (com.easemob.chat): a user of the service (robots are listed as these).
package com.easemob.chat;

public class EMContact {
    final String username;
    final String nick;

    EMContact(String username, String nick) {
        this.username = username;
        this.nick = nick;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }
}
