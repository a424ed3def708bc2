/*
 * Shows the chat contact list: it builds a nickname-sorted list of users from the chat helper's
 * contact map, leaving out fixed entry keys and blacklisted names, and offers search, delete,
 * blacklist, add-contact and join-group actions. Slow SDK calls run on new threads in task classes
 * that report back through runnables on the UI thread. Sync listeners registered with the chat
 * helper in onActivityCreated are removed in onDestroy, which also unregisters the two scan
 * receivers that showPopup registers.
 */
package com.android.mmj.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.mmj.chat.adapter.ContactGroupAdapter;
import com.android.mmj.chat.adapter.UserArrayAdapter;
import com.android.mmj.chat.db.ContactRequestStore;
import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.chat.widget.Sidebar;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.DialogHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Most fields are package-private and are read or written directly by the listener and task
 * classes in this package, for example titleBar and popupWindow by the popup listeners.
 */
@SuppressLint("NewApi")
public class ContactListFragment extends Fragment {
    ImageButton searchClearButton;
    EditText searchEditText;
    ActionBarHelper titleBar;
    Context context;
    protected List<EMGroup> contactGroups;
    PopupWindow popupWindow;
    View popupView;
    ProgressDialog progressDialog;
    LinearLayout emptyListLayout;
    /**
     * Kept so onDestroy can remove the same instances it gave the chat helper; all three stay null
     * when onActivityCreated stops early on a conflict restore.
     */
    BlacklistSyncListener blacklistSyncListener;
    ContactSyncListener contactSyncListener;
    ContactInfoListener contactInfoListener;
    UserArrayAdapter adapter;
    /**
     * Created in onActivityCreated just before the first loadContacts call, which clears and
     * refills it in place.
     */
    private List<User> users;
    private ListView listView;
    private ListView groupListView;
    /**
     * Mirrors the last onHiddenChanged value so onResume does not refresh a hidden fragment.
     */
    private boolean hidden;
    private Sidebar sidebar;
    private InputMethodManager inputMethodManager;
    /**
     * Blacklisted usernames fetched once in onActivityCreated; loadContacts drops any contact
     * whose key appears here.
     */
    List<String> blacklist;
    ContactGroupAdapter groupAdapter;
    int index = 0;
    Handler handler = new Handler();
    protected boolean loaded = false;
    /**
     * Built with the fragment, registered each time showPopup runs and unregistered in onDestroy.
     */
    BroadcastReceiver groupScanReceiver = new GroupScanReceiver(this);
    BroadcastReceiver friendScanReceiver = new FriendScanReceiver(this);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_contact_list, group, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Setup order matters: the views and blacklist must be in place and users created before
     * loadContacts. loadContacts also runs before the adapter is built, so the first rows are
     * already filtered and sorted.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        titleBar = new ActionBarHelper(getView(), null, new ContactPopupClickListener(this));
        titleBar.setRightIconResource(R.drawable.pop_normal);
        context = AppUtils.wrapThemeContext(getActivity());
        titleBar.setTitleResource(R.string.community);
        // After a recreation that onSaveInstanceState flagged as a conflict, setup stops here,
        // leaving the views, users, adapter, popup and sync listeners unset; the null checks in
        // onResume and onDestroy cover the popup and listeners.
        if (bundle != null && bundle.getBoolean("isConflict", false))
            return;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        listView = (ListView) getView().findViewById(R.id.list);
        sidebar = (Sidebar) getView().findViewById(R.id.sidebar);
        emptyListLayout = (LinearLayout) getView().findViewById(R.id.none_list);
        sidebar.setListView(listView);
        blacklist = EMContactManager.getInstance().getBlackListUsernames();
        users = new ArrayList<User>();
        loadContacts();
        searchEditText = (EditText) getView().findViewById(R.id.query);
        searchEditText.setHint(R.string.search);
        searchClearButton = (ImageButton) getView().findViewById(R.id.search_clear);
        searchEditText.addTextChangedListener(new ContactSearchTextWatcher(this));
        searchClearButton.setOnClickListener(new ContactSearchClearListener(this));
        adapter = new UserArrayAdapter(getActivity(), R.layout.row_contact, users);
        listView.setAdapter(adapter);
        adapter.notifyDataSetInvalidated();
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        listView.setOnTouchListener(new ContactListTouchListener(this));
        groupListView = (ListView) getView().findViewById(R.id.group_list);
        groupAdapter = new ContactGroupAdapter(getActivity(), R.layout.row_contact);
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new ContactItemClickListener(this));
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_window, null);
        // Passing true makes the popup focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        registerForContextMenu(listView);
        blacklistSyncListener = new BlacklistSyncListener();
        // The helper is a shared singleton, so each listener registered here keeps this fragment
        // reachable until onDestroy removes it.
        ChatHelper.getInstance().addBlackListSyncListener(blacklistSyncListener);
        contactSyncListener = new ContactSyncListener();
        ChatHelper.getInstance().addContactSyncListener(contactSyncListener);
        contactInfoListener = new ContactInfoListener();
        ChatHelper.getInstance().getContactInfoListeners().addListener(contactInfoListener);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.context_contact_list, menu);
    }

    /**
     * Both actions find the user from the long-pressed row's adapter position. Other items go to
     * the superclass, and false is returned only when it does not handle them either.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        // Deleting a contact also drops the requests this contact sent.
        if (item.getItemId() == R.id.delete_contact) {
            User user = adapter.getUser(((AdapterContextMenuInfo) item.getMenuInfo()).position);
            deleteContact(user);
            // The stored requests are cleared at once on the UI thread, while the contact deletion
            // itself continues on ContactDeleteTask's thread.
            ContactRequestStore requestStore = new ContactRequestStore(getActivity());
            requestStore.deleteRequestsFrom(user.getUsername());
        } else if (item.getItemId() == R.id.add_to_blacklist) {
            moveToBlacklist(adapter.getUser(((AdapterContextMenuInfo) item.getMenuInfo()).position).getUsername());
        } else if (!super.onContextItemSelected(item)) {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        hidden = isHidden;
        if (!isHidden)
            refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden)
            refresh();
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Shows a progress dialog that an outside touch cannot close, then starts ContactDeleteTask on
     * a new thread with the user, that dialog and the failure text, so the UI thread is not held
     * during the SDK call.
     */
    public void deleteContact(User user) {
        String deletingText = getResources().getString(R.string.deleting);
        String failureText = getResources().getString(R.string.Delete_failed);
        ProgressDialog progressdialog = new ProgressDialog(getActivity());
        progressdialog.setMessage(deletingText);
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.show();
        (new Thread(new ContactDeleteTask(this, user, progressdialog, failureText))).start();
    }

    /**
     * Same pattern as deleteContact: the dialog opens on the UI thread, and MoveBlacklistTask gets
     * the username, the dialog and both result texts on a new thread.
     */
    private void moveToBlacklist(String username) {
        ProgressDialog progressdialog = new ProgressDialog(getActivity());
        String movingText = getResources().getString(R.string.Is_moved_into_blacklist);
        String successText = getResources().getString(R.string.Move_into_blacklist_success);
        String failureText = getResources().getString(R.string.Move_into_blacklist_failure);
        progressdialog.setMessage(movingText);
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.show();
        (new Thread(new MoveBlacklistTask(this, username, progressdialog, successText, failureText))).start();
    }

    /**
     * Callable from any thread: runOnUiThread runs RefreshContactsTask at once when already on the
     * UI thread and queues it otherwise. Any exception, such as the one when getActivity() returns
     * null after detach, is printed and dropped.
     */
    public void refresh() {
        try {
            getActivity().runOnUiThread(new RefreshContactsTask(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (blacklistSyncListener != null) {
            ChatHelper.getInstance().removeBlackListSyncListener(blacklistSyncListener);
            blacklistSyncListener = null;
        }
        if (contactSyncListener != null)
            ChatHelper.getInstance().removeContactSyncListener(contactSyncListener);
        if (contactInfoListener != null)
            ChatHelper.getInstance().getContactInfoListeners().removeListener(contactInfoListener);
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as when showPopup never ran. showPopup registers both receivers together, so
        // catching the throw lets teardown reach super.onDestroy.
        try {
            getActivity().unregisterReceiver(groupScanReceiver);
            getActivity().unregisterReceiver(friendScanReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }

    /**
     * Clears and rebuilds users from the chat helper's contact map, sorts it, then toggles the
     * placeholder and list visibility. Example: keys item_groups, alice and bob, with bob
     * blacklisted, leave only alice's User. It needs users, blacklist, emptyListLayout and
     * listView, so it can run only after onActivityCreated's full setup.
     */
    final void loadContacts() {
        users.clear();
        // Skip the built-in entry rows and blacklisted users
        for (Map.Entry<String, User> entry : ChatHelper.getInstance().getContactList().entrySet()) {
            if (!entry.getKey().equals("item_new_friends") && !entry.getKey().equals("item_groups") && !entry.getKey().equals("item_near_group") && !entry.getKey().equals("face_add_friend") && !entry.getKey().equals("item_chatroom") && !entry.getKey().equals("item_robots") && !blacklist.contains(entry.getKey()))
                users.add(entry.getValue());
        }
        // Each User needs a non-null nickname, since the comparator calls compareTo on both nicks.
        Collections.sort(users, new UserNameComparator(this));
        if (users == null || users.isEmpty()) {
            // An empty result shows the placeholder and hides the list.
            emptyListLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyListLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips the call when the window's soft-input mode is SOFT_INPUT_STATE_HIDDEN or no view has
     * focus, since the window token comes from the focused view. HIDE_NOT_ALWAYS leaves a keyboard
     * that the user opened explicitly.
     */
    void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Saves at most one flag, with isConflict taking priority over account_removed;
     * onActivityCreated reads isConflict after recreation to skip setup. The cast requires the
     * host activity to be HomeTabActivity.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (((HomeTabActivity) getActivity()).conflictShown)
            bundle.putBoolean("isConflict", true);
        else if (((HomeTabActivity) getActivity()).isAccountRemovedShown())
            bundle.putBoolean("account_removed", true);
    }

    /**
     * loaded turns true only when this fragment is already visible and the hint says it is now the
     * user's page; this method never sets it back to false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisible() && isVisibleToUser && !loaded) {
            loaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void openPublicGroups(View view) {
        startActivity(new Intent(getActivity(), PublicGroupsActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Stores, without sending, a text message that appears to have been received from username,
     * with a fresh random UUID as its message id. AddContactTask calls this on its background
     * thread right after the request succeeds.
     */
    void saveFriendMessage(String username) {
        String text = getResources().getString(R.string.you_are_friend_ok);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(username);
        message.setMsgId(UUID.randomUUID().toString());
        message.addBody(new TextMessageBody(text));
        EMChatManager.getInstance().saveMessage(message);
    }

    /**
     * Each call re-attaches the click listeners on the popup's two text views and registers both
     * scan receivers again before showing the popup below the anchor view. The receivers stay
     * registered after the popup closes, until onDestroy.
     */
    void showPopup(View view) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new ContactPopupDismissListener(this));
        popupView.findViewById(R.id.textView2).setOnClickListener(new CreateGroupClickListener(this));
        popupView.findViewById(R.id.textView3).setOnClickListener(new ContactPopupCancelListener(this));
        IntentFilter groupScanFilter = new IntentFilter("com.android.mmj.sports.scan.group");
        registerAppReceiver(groupScanReceiver, groupScanFilter);
        IntentFilter friendScanFilter = new IntentFilter("com.android.mmj.sports.scanfriend");
        registerAppReceiver(friendScanReceiver, friendScanFilter);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ab_selector));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older releases use the
     * two-argument overload; with the flag, broadcasts from other apps do not reach these
     * receivers.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33)
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Checks run in order: own username, then a known contact who is blacklisted, then any known
     * contact; only a name that passes all three gets a request. Each refusal shows an
     * empty-titled dialog, and the blacklist check applies only to names found in the
     * application's contact map.
     */
    public void addContact(String username) {
        if (LeSeeApplication.getInstance().getUserName().equals(username)) {
            String myselfText = getString(R.string.not_add_myself);
            (new DialogHelper(getActivity(), "", myselfText, new ContactMyselfDialogListener(this))).show();
            return;
        }
        if (LeSeeApplication.getInstance().getContactList().containsKey(username)) {
            if (EMContactManager.getInstance().getBlackListUsernames().contains(username)) {
                (new DialogHelper(getActivity(), "", getString(R.string.black_tishi), new BlacklistDialogListener(this))).show();
                return;
            }
            String alreadyFriendText = getString(R.string.This_user_is_already_your_friend);
            (new DialogHelper(getActivity(), "", alreadyFriendText, new AlreadyFriendDialogListener(this))).show();
            return;
        } else {
            // Stored in the field rather than a local, unlike in deleteContact: AddContactTask
            // receives only the fragment and username, so the dialog can be reached only through
            // the fragment.
            progressDialog = AppUtils.createLoadingDialog(getActivity(), false, getString(R.string.Is_sending_a_request), null);
            (new Thread(new AddContactTask(this, username))).start();
            return;
        }
    }

    /**
     * GroupScanReceiver calls this with the id after stripping its prefix. The dialog is built on
     * the themed context, and JoinGroupTask gets the id, the dialog and both result texts on a new
     * thread.
     */
    public void addToGroup(String groupId) {
        String sendingText = getResources().getString(R.string.Is_sending_a_request);
        getResources().getString(R.string.Request_to_join);
        getResources().getString(R.string.send_the_request_is);
        String joinedText = getResources().getString(R.string.Join_the_group_chat);
        String failureText = getResources().getString(R.string.Failed_to_join_the_group_chat);
        ProgressDialog progressdialog = new ProgressDialog(context);
        progressdialog.setMessage(sendingText);
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.show();
        (new Thread(new JoinGroupTask(this, groupId, progressdialog, joinedText, failureText))).start();
    }

    /**
     * Unlike the two listeners below, this one ignores the success flag; each callback posts
     * ContactSyncRefreshTask to the UI thread.
     */
    class ContactSyncListener implements ChatHelper.ConnectionStateListener {
        final ContactListFragment fragment = ContactListFragment.this;

        @Override
        public void onStateChanged(final boolean success) {
            getActivity().runOnUiThread(new ContactSyncRefreshTask(this));
        }
    }

    /**
     * Contact info changes are handed to the UI thread along with the flag.
     */
    class ContactInfoListener implements ChatHelper.ConnectionStateListener {
        final ContactListFragment fragment = ContactListFragment.this;

        @Override
        public void onStateChanged(final boolean success) {
            getActivity().runOnUiThread(new ContactInfoRefreshTask(this, success));
        }
    }

    /**
     * Blacklist sync results are handed to the UI thread along with the flag.
     */
    class BlacklistSyncListener implements ChatHelper.ConnectionStateListener {
        final ContactListFragment fragment = ContactListFragment.this;

        @Override
        public void onStateChanged(final boolean success) {
            getActivity().runOnUiThread(new BlacklistSyncRefreshTask(this, success));
        }
    }
}
