/*
 * Builds the bottom bar and five fragments in one transaction, all added hidden, and shows the
 * sport tab first. selectTab swaps the visible fragment and detaches the sport fragment whenever
 * the user leaves it. The connection, group and message listeners are registered with the chat SDK
 * in onCreate and removed in onDestroy; the contact listener is set only after syncContacts has
 * run on the loading thread. SDK callbacks arrive on SDK threads and reach the views through
 * runOnUiThread or HomeMessageHandler, which reads this activity's fields.
 */
package com.android.mmj.sports.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mmj.chat.activity.ContactListFragment;
import com.android.mmj.chat.activity.ConversationHistoryFragment;
import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.ContactRequest;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActivityStack;
import com.android.mmj.util.HttpHelper;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.util.List;
import java.util.UUID;

/**
 * Home screen: five tabs (messages, contacts, sport, found, me) kept as shown or hidden fragments
 * (the sport tab's view is taken down when it is left, so it shows the devices bound when it comes back),
 * the unread badge on the messages tab, and the chat connection, group and contact events.
 */
public class HomeTabActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static so other classes can reach a Context; it is the application context, so keeping it
	 * does not hold this activity.
	 */
	public static Context appContext;
	/**
	 * Set by showConflictDialog before it checks isFinishing, so it becomes true even when no
	 * dialog could be shown; onResume then stops refreshing the badge.
	 */
	public boolean conflictShown;
	boolean accountRemovedShown;
	/**
	 * True when the latest contact event was an agreement to a friend request, and false after
	 * onContactAdded.
	 */
	boolean friendAgreed;
	/**
	 * -1 means no tab has been shown yet, so the first selectTab has nothing to hide.
	 */
	int currentTabIndex = -1;
	SharedPreferences prefs;
	ProgressDialog progressDialog;
	/**
	 * Created by the field initialiser, so it exists before onCreate starts any task that posts to
	 * it.
	 */
	Handler handler = new HomeMessageHandler(this);
	ConversationHistoryFragment messageFragment;
	ContactListFragment contactFragment;
	/**
	 * Indexed the same as tabViews, labels and icons: 0 messages, 1 contacts, 2 sport, 3 found, 4
	 * me.
	 */
	Fragment[] fragments;
	View[] tabViews;
	TextView unreadLabel;
	AlertDialog.Builder conflictDialogBuilder;
	AlertDialog.Builder removeDialogBuilder;
	ConnectionListener connectionListener;
	GroupChangeListener groupChangeListener;
	ContactListener contactListener;
	NewMessageListener messageListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		prefs = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		setContentView(R.layout.activity_home);
		ActivityStack.getInstance().addActivity(this);
		messageFragment = new ConversationHistoryFragment();
		contactFragment = new ContactListFragment();
		fragments = new Fragment[] { messageFragment, contactFragment, new SportFragment(),
				new FoundFragment(), new MyAccount() };
		int[] labels = { R.string.news, R.string.community, R.string.sports, R.string.found, R.string.mysetting };
		int[] icons = { R.drawable.selector_tab1, R.drawable.selector_tab2, R.drawable.selector_tab3,
				R.drawable.selector_tab4, R.drawable.selector_tab5 };
		ViewGroup bar = (ViewGroup) findViewById(R.id.ll_btn_container);
		tabViews = new View[fragments.length];
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// The middle tab, index 2, uses its own layout and shows its icon as the label
			// background instead of as a top drawable.
			tabViews[i] = LayoutInflater.from(this).inflate(i == 2 ? R.layout.tab_bottom_middle : R.layout.tab_bottom_button, bar, false);
			TextView label = (TextView) tabViews[i].findViewById(R.id.tab_label);
			label.setText(labels[i]);
			if (i == 2)
				label.setBackgroundResource(icons[i]);
			else
				label.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
			// The tag is the tab index that onClick passes to selectTab.
			tabViews[i].setTag(i);
			tabViews[i].setOnClickListener(this);
			bar.addView(tabViews[i]);
			// Every fragment is added and hidden here, so later switches only show, hide, attach
			// or detach and never re-create a fragment.
			ft.add(R.id.realtabcontent, fragments[i]).hide(fragments[i]);
		}
		// commit is asynchronous, but the transaction selectTab commits next is queued after this
		// one, so the adds run first.
		ft.commit();
		unreadLabel = (TextView) tabViews[0].findViewById(R.id.unread_msg_number);
		// Opens on the sport tab; because currentTabIndex is still -1, nothing is hidden first.
		selectTab(2);

		// The listeners are kept in fields so that onDestroy removes the same objects.
		connectionListener = new ConnectionListener();
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		groupChangeListener = new GroupChangeListener();
		EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
		// Created here, but registered only later, in listenForContacts.
		contactListener = new ContactListener();
		messageListener = new NewMessageListener(this);
		EMChatManager.getInstance().addMessageListener(messageListener);
		// Loading the conversations and syncing the contacts run off the UI thread; see
		// syncContacts.
		new Thread(new LoadConversationsTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once either dialog has been raised, the badge is left as it is.
		if (!conflictShown && !accountRemovedShown)
			updateUnreadBadge();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
		// Unlike the other managers, the contact manager takes no listener argument here, because
		// its listener was set with setContactListener rather than added.
		EMContactManager.getInstance().removeContactListener();
		EMChatManager.getInstance().removeMessageListener(messageListener);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Every tab view carries its index as an Integer tag, set in onCreate.
		selectTab((Integer) v.getTag());
	}

	void selectTab(int index) {
		// Tapping the current tab again does nothing, so its fragment is neither re-attached nor
		// re-shown.
		if (index == currentTabIndex)
			return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (currentTabIndex >= 0) {
			ft.hide(fragments[currentTabIndex]);
			// detach tears down the sport fragment's views but keeps the instance in the manager,
			// and the attach below rebuilds them when the user returns. attach on a fragment that
			// was never detached changes nothing.
			if (currentTabIndex == 2)
				ft.detach(fragments[2]);
			tabViews[currentTabIndex].findViewById(R.id.tab_label).setSelected(false);
		}
		ft.attach(fragments[index]).show(fragments[index]).commit();
		tabViews[index].findViewById(R.id.tab_label).setSelected(true);
		currentTabIndex = index;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves directly. It opens a confirm dialog whose OK runs ExitAppListener and
		// whose cancel only closes the dialog, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.tishi).setMessage(R.string.exit_ensure)
					.setPositiveButton(R.string.ok, new ExitAppListener(this))
					.setNegativeButton(R.string.alert_cancel, new ExitCancelListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean isAccountRemovedShown() {
		return accountRemovedShown;
	}

	public void updateUnreadBadge() {
		// The SDK's unread count across all conversations. Zero hides the badge with INVISIBLE, so
		// the badge still takes up its layout space; this method must run on the UI thread.
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		unreadLabel.setText(String.valueOf(count));
		unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	void refreshConversationList() {
		messageFragment.refreshConversations();
	}

	void refreshState() {
		updateUnreadBadge();
		contactFragment.refresh();
	}

	void saveGroupColors(List<EMGroup> groups) {
		// The com.android.mmj.color store is cleared first, so groups that are no longer listed
		// lose their colour.
		SharedPreferences.Editor editor = getSharedPreferences("com.android.mmj.color", Context.MODE_MULTI_PROCESS).edit().clear();
		// Only the first eight groups in list order get palette entries 0 to 7, keyed by group
		// name, so colorPalette must hold at least eight entries. Two groups with the same name
		// share one key, and the later one wins.
		for (int i = 0; i < groups.size() && i < 8; i++)
			editor.putString(groups.get(i).getGroupName(), HttpHelper.colorPalette[i]);
		editor.commit();
	}

	void sendAgreedMessage(String username) {
		// Builds a received text message locally, as if the new contact had sent it, and only
		// saves it to the SDK's store; this method makes no send call. The random UUID gives each
		// saved notice its own id.
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setChatType(EMMessage.ChatType.Chat);
		message.setFrom(username);
		message.setMsgId(UUID.randomUUID().toString());
		message.addBody(new TextMessageBody(getString(R.string.Has_agreed_to_your_friend_request)));
		EMChatManager.getInstance().saveMessage(message);
	}

	/**
	 * Runs on LoadConversationsTask's thread. Contact events are listened to only once the synced
	 * list is in place, so a contact accepted meanwhile is not lost when that list replaces the map.
	 */
	void syncContacts() throws EaseMobException {
		// If the names cannot be fetched, the exception leaves before FetchUsersTask runs, and
		// this activity then never listens for contact events.
		List<String> usernames = EMContactManager.getInstance().getContactUserNames();
		// run is called directly, so the fetch finishes on this same worker thread before the
		// listener is posted.
		new FetchUsersTask(this, usernames).run();
		// If the activity has finished by the time this runs on the UI thread, listenForContacts
		// sets nothing.
		runOnUiThread(this::listenForContacts);
	}

	void listenForContacts() {
		if (!isFinishing())
			EMContactManager.getInstance().setContactListener(contactListener);
	}

	void showConflictDialog() {
		// The flag is set even when the activity is finishing and no dialog appears.
		conflictShown = true;
		if (isFinishing())
			return;
		conflictDialogBuilder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so OK is the only way out, and it runs
		// LogoutClearListener.
		conflictDialogBuilder.setTitle(R.string.tishi).setMessage(R.string.connect_conflict).setCancelable(false)
				.setPositiveButton(R.string.ok, new LogoutClearListener(this)).show();
	}

	void showRemovedDialog() {
		accountRemovedShown = true;
		if (isFinishing())
			return;
		removeDialogBuilder = new AlertDialog.Builder(this);
		// The dialog is also not cancelable; OK runs ExitToLoginListener.
		removeDialogBuilder.setTitle(R.string.Remove_the_notification).setMessage(R.string.em_user_remove)
				.setCancelable(false).setPositiveButton(R.string.ok, new ExitToLoginListener(this)).show();
	}

	/** Chat connection: connected hides the banner; a disconnect shows it or the removed/conflict dialog. */
	class ConnectionListener implements EMConnectionListener {
		/**
		 * Gives the runnables that receive this listener a direct reference to the activity.
		 */
		final HomeTabActivity activity = HomeTabActivity.this;

		@Override
		public void onConnected() {
			// Called on the SDK's callback thread: ChatConnectThread does its work on its own
			// thread, and only the view change is posted to the UI thread.
			new ChatConnectThread(this).start();
			runOnUiThread(new HideProgressRunnable(this));
		}

		@Override
		public void onDisconnected(int error) {
			// Both strings are looked up on the callback thread and passed, with the error code,
			// to NetworkStatusUpdater, which then runs on the UI thread.
			runOnUiThread(new NetworkStatusUpdater(this, error,
					getString(R.string.can_not_connect_chat_server_connection), getString(R.string.the_current_network)));
		}
	}

	/** Group events refresh the group colours, the badge and the conversation list. */
	class GroupChangeListener implements com.easemob.chat.GroupChangeListener {
		final HomeTabActivity activity = HomeTabActivity.this;

		@Override
		public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
			// Every group callback only posts work to the UI thread. Invitations and applications
			// use different tasks, and user removal and group destruction share
			// OrderedGroupsRefreshTask.
			runOnUiThread(new GroupsRefreshTask(this));
		}

		@Override
		public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
			runOnUiThread(new GroupsNotifyTask(this));
		}

		@Override
		public void onApplicationAccept(String groupId, String groupName, String accepter) {
			runOnUiThread(new SafeGroupsRefreshTask(this));
		}

		@Override
		public void onUserRemoved(String groupId, String groupName) {
			runOnUiThread(new OrderedGroupsRefreshTask(this));
		}

		@Override
		public void onGroupDestroy(String groupId, String groupName) {
			runOnUiThread(new OrderedGroupsRefreshTask(this));
		}
	}

	/** Contact events: added or agreed contacts are loaded, deleted ones removed, invitations accepted. */
	class ContactListener implements EMContactListener {
		final HomeTabActivity activity = HomeTabActivity.this;

		@Override
		public void onContactAdded(List<String> usernames) {
			// Cleared so that a contact added from this side is not treated as one who agreed;
			// onContactAgreed sets it to true before taking the same load path.
			friendAgreed = false;
			// Each name gets its own LoadUserInfoTask thread, and each thread is given
			// ChatHelper's live contact map; nothing orders these threads.
			for (String username : usernames)
				new Thread(new LoadUserInfoTask(activity, username, LeSeeApplication.getInstance().getContactList())).start();
		}

		@Override
		public void onContactDeleted(List<String> usernames) {
			// Runs on the SDK thread. Each name leaves both the in-memory contact map and the
			// ContactDao table before the UI is told, and removing a name that is not in the map
			// changes nothing there.
			ContactDao dao = new ContactDao(activity);
			for (String username : usernames) {
				LeSeeApplication.getInstance().getContactList().remove(username);
				dao.deleteContact(username);
			}
			runOnUiThread(new RemovedFromGroupNotifier(this, usernames));
		}

		@Override
		public void onContactInvited(String username, String reason) {
			// The invitation is wrapped as a ContactRequest and handed, with the username, to
			// AcceptInvitationTask on a thread of its own.
			ContactRequest request = new ContactRequest();
			request.setFrom(username);
			request.setReason(reason);
			new Thread(new AcceptInvitationTask(activity, request, username)).start();
		}

		@Override
		public void onContactAgreed(String username) {
			// Set before the load thread starts, so the flag is already true when that thread
			// begins.
			friendAgreed = true;
			new Thread(new LoadUserInfoTask(activity, username, LeSeeApplication.getInstance().getContactList())).start();
		}
	}
}
