// Stand-in for the EaseMob chat SDK (com.easemob): connection events of the logged-in session.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    /** code -1023: account removed, -1014: logged in elsewhere. */
    void onDisconnected(int code);
}
