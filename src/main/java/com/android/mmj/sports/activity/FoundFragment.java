/*
 * Discover tab fragment whose rows open the figure web view, the weight and health analysis
 * screens, or a QR scanner. It handles two kinds of scan result. A scanned friend code arrives as
 * a broadcast to ScanFriendReceiver, which calls addContact; that method rejects the user
 * themselves and existing friends with dialogs, and otherwise shows a progress dialog and starts
 * AddContactTask, whose UI-thread runnables close it. A scanned device code comes back through
 * onActivityResult and starts DeviceLoginCheckTask. The receiver lives from onCreate to onDestroy,
 * while prefs and context are set only in onActivityCreated.
 */
package com.android.mmj.sports.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.Zxing.QRcode.DeviceBindScanActivity;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.views.RingProgressView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.UUID;

@SuppressLint("NewApi")
public class FoundFragment extends Fragment implements View.OnClickListener {

	TextView titleView, summaryView, hintView;
	RelativeLayout contentLayout;
	RingProgressView loadingIndicator;
	Context context;
	SharedPreferences prefs;
	/**
	 * Shared with AddContactTask's result runnables, which dismiss it; each new request replaces
	 * it.
	 */
	ProgressDialog progressDialog;
	com.android.mmj.util.ActionBarHelper titleBar;
	LinearLayout weightAnalysisLayout, healthAnalysisLayout, swapLayout;
	TextView valueView;
	String friendId = null;
	/**
	 * Created with the fragment so the same instance is registered in onCreate and unregistered in
	 * onDestroy.
	 */
	BroadcastReceiver scanReceiver = new ScanFriendReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerScanReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_found, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = com.android.mmj.util.AppUtils.wrapThemeContext(this.getActivity());
		titleBar = new com.android.mmj.util.ActionBarHelper(getView(), null, null);
		titleBar.setTitleResource(R.string.found);
		// The same preferences file other screens use; uid, mobile and pwd are read from it here
		// and by DeviceLoginCheckTask.
		prefs = getActivity().getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		weightAnalysisLayout = (LinearLayout) getView().findViewById(R.id.ll_weight_analysis);
		healthAnalysisLayout = (LinearLayout) getView().findViewById(R.id.ll_health_analysis);
		swapLayout = (LinearLayout) getView().findViewById(R.id.ll_swap);
		weightAnalysisLayout.setOnClickListener(this);
		LinearLayout figureLayout  = (LinearLayout) getView().findViewById(R.id.ll_show_fingure);
		figureLayout.setOnClickListener(this);
		weightAnalysisLayout.setOnClickListener(this);
		healthAnalysisLayout.setOnClickListener(this);
		swapLayout.setOnClickListener(this);
	}

	/**
	 * Listens only for the scan-friend action. From Android 13 (TIRAMISU) on, the receiver is
	 * registered as not exported, so broadcasts from other apps do not reach it.
	 */
	private void registerScanReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.mmj.sports.scanfriend");
		// 注册广播
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(scanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(scanReceiver, filter);
		}
	}

	/**
	 * Checks run in order. The user's own name is rejected first, then a user already in the
	 * contact list. Only a new user gets a request.
	 */
	public void addContact(final String username) {

		if (LeSeeApplication.getInstance().getUserName().equals(username)) {
			String message = getString(R.string.not_add_myself);
			new com.android.mmj.util.DialogHelper(this.getActivity(), "", message, new SelfAddDismissListener(this)).show();
			return;
		}

		// The blacklist is checked only for users already in the contact list, and gives its own
		// message.
		if (LeSeeApplication.getInstance().getContactList().containsKey(username)) {
			// 提示已在好友列表中(在黑名单列表里)，不可以添加
			if (EMContactManager.getInstance().getBlackListUsernames().contains(username)) {
				new com.android.mmj.util.DialogHelper(this.getActivity(), "", getString(R.string.black_tishi), new BlacklistDismissListener(this)).show();
				return;
			}
			// 提示已在好友列表中, 不可以添加
			String message = getString(R.string.This_user_is_already_your_friend);
			new com.android.mmj.util.DialogHelper(this.getActivity(), "", message, new AlreadyFriendDismissListener(this)).show();
			return;
		}

		// The dialog is created before the thread starts, so the result runnables find it to
		// dismiss.
		progressDialog = com.android.mmj.util.AppUtils.createLoadingDialog(this.getActivity(), false, getString(R.string.Is_sending_a_request), null);
		new Thread(new AddContactTask(this, username)).start();
	}

	@SuppressWarnings("unused")
	private void sendFriendWelcomeMessage(String friendName) {
		String welcomeMessage = getResources().getString(R.string.you_are_friend_ok);
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setChatType(EMMessage.ChatType.Chat);
		message.setFrom(friendName);
		message.setMsgId(UUID.randomUUID().toString());
		message.addBody(new TextMessageBody(welcomeMessage));
		EMChatManager.getInstance().saveMessage(message);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerScanReceiver in onCreate; the receiver must be removed before the
		// activity goes away.
		getActivity().unregisterReceiver(scanReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_show_fingure:
			Intent figureIntent = new Intent(getActivity(), ShowFingureWebviewActivity.class);
			startActivity(figureIntent);
			break;
		case R.id.ll_weight_analysis:
			// 跳转到查看分析
			Intent weightIntent = new Intent(getActivity(), Weight_analysis.class);
			startActivity(weightIntent);
			break;
		case R.id.ll_health_analysis:
			Intent healthIntent = new Intent(getActivity(), HealthyAnasysisActivity.class);
			startActivity(healthIntent);
			break;
		case R.id.ll_swap:
			Intent scanIntent = new Intent(getActivity(), DeviceBindScanActivity.class);
			try {
				// A missing uid reads as 0, which is still encrypted and passed as the uid extra.
				String uid = String.valueOf(prefs.getInt("uid", 0));
				scanIntent.putExtra("uid",com.android.mmj.util.AesCrypto.encryptWithDefaultKey(uid));
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivityForResult(scanIntent, 101);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 is acted on, whatever the request code. Other results, including a
		// cancelled scan, are ignored.
		if (resultCode == 20){
			String deviceId =data.getStringExtra("did");
			// the device id follows a five-character "?key=" prefix
			deviceId = deviceId.substring(deviceId.indexOf("?")+5, deviceId.length());
			// For example, "a?key=XYZ" has '?' at 1, so the cut starts at 6 and gives "XYZ". With
			// no '?', indexOf gives -1 and the cut starts at index 4. An empty remainder gets a
			// toast instead of a login check.
			if(deviceId.isEmpty()){
				Toast.makeText(context, getString(R.string.device_null), Toast.LENGTH_SHORT).show();
			}else{
				new Thread(new DeviceLoginCheckTask(this,deviceId)).start();
			}
		}
	}
}
