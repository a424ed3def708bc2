/*
 * Main-thread handler for the figure list. Message 0 hands a post array to a new UserInfoLoadTask
 * thread. Message 1, sent when that task ends, refreshes the adapter and hides the progress.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;

class UserListHandler extends Handler {
	final ShowfigureActivity activity;
	
	UserListHandler(ShowfigureActivity showfigureActivity) {
		super();
		this.activity = showfigureActivity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				loadUsers((JSONArray) msg.obj);
			} catch (Exception e) {
			}
			break;
		case 1:
			activity.listAdapter.notifyDataSetInvalidated();
			activity.dismissProgress();
		default:
			break;
		}
	}
	
	/** 根据id获取user信息，完成最新动态列表加载 */
	private void loadUsers(JSONArray response) throws Exception {
		new Thread(new UserInfoLoadTask(this, response)).start();
	}
}
