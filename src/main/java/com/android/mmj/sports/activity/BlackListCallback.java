/*
 * Receives the blacklist fetched from the chat server and stores it through EMContactManager.
 * ChatHelper's blacklist-synced flag is set true only after a successful store, and false on
 * error, so ChatHelper can tell whether the latest fetch succeeded.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;

import java.util.List;

class BlackListCallback implements EMValueCallBack {
@Override
public void onSuccess(Object value) {
	List<String> usernames = (List<String>) value;
	applyBlackList(usernames);
}

public void applyBlackList(List<String> usernames) {
	EMContactManager.getInstance().saveBlackList(usernames);
	
	ChatHelper.getInstance().setBlackListSynced(true);
}

@Override
public void onError(int error, String errorMsg) {
	ChatHelper.getInstance().setBlackListSynced(false);
}
}
