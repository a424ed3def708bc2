/*
 * Receives the friend list from the chat server and only prints the usernames to standard output;
 * an error is ignored.
 */
package com.android.mmj.sports.activity;

import com.easemob.EMValueCallBack;

import java.util.List;

class FriendListCallback implements EMValueCallBack {

@Override
public void onSuccess(Object value) {
    List<String> usernames = (List<String>) value;
    logFriendList(usernames);
}

public void logFriendList(List<String> usernames) {
    System.out.println("----------------" + usernames.toString());
}

@Override
public void onError(int error, String errorMsg) {

}
}
