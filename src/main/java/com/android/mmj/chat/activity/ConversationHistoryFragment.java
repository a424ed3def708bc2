/*
 * Shows the chat conversation list. Conversations with at least one message are loaded from
 * EMChatManager, sorted with ConversationTimeComparator and stripped of blacklisted users, then
 * poured into the shared conversations list behind ConversationAdapter. onActivityCreated binds
 * the views and hands the fragment to helper listener classes. onResume and onHiddenChanged call
 * refreshConversations, which reloads the list and switches between the list and the empty view. A
 * result for REQUEST_CODE with code 112 or 113 removes one conversation; 113 also deletes its
 * messages.
 */
package com.android.mmj.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mmj.chat.adapter.ConversationAdapter;
import com.android.mmj.chat.db.ContactRequestStore;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.HttpHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ConversationHistoryFragment extends Fragment {

    /**
     * onActivityResult only acts on results that carry this request code; results for any other
     * request are ignored.
     */
    public static final int REQUEST_CODE = 110;
    public RelativeLayout errorItem;
    public TextView errorText;
    ActionBarHelper titleBar;

    ConversationAdapter adapter;

    LinearLayout emptyView;
    /**
     * refreshConversations clears and refills this same instance, which is the one handed to the
     * ConversationAdapter; replacing it with a new list would leave the adapter holding the old
     * one.
     */
    List<EMConversation> conversations = new ArrayList<>();
    EditText searchEditText;
    ImageButton clearSearchButton;
    /**
     * Set true the first time setUserVisibleHint reports visible while the fragment is visible;
     * nothing here resets it.
     */
    protected boolean userVisibleLoaded = false;
    private InputMethodManager inputMethodManager;
    private ListView listView;
    /**
     * Mirrors the last onHiddenChanged value, so onResume skips refreshing while the fragment is
     * hidden.
     */
    private boolean hidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When restored with the isConflict flag that onSaveInstanceState writes, all setup is
        // skipped and every view field stays null. onResume's null check on errorItem covers this
        // case.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        titleBar = new ActionBarHelper(getView(), null, null);
        titleBar.setTitleResource(R.string.news);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        errorItem = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
        errorText= (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
        emptyView = (LinearLayout) getView().findViewById(R.id.none_list1);
        // The list is filled before the adapter is built, so the first layout already has rows.
        conversations.addAll(loadConversations());
        listView = (ListView) getView().findViewById(R.id.list);
        adapter = new ConversationAdapter(getActivity(), 1, conversations);
        listView.setAdapter(adapter);

        final String selfChatText = getResources().getString(R.string.Cant_chat_with_yourself);
        // The item-click helper gets the self-chat message resolved once here instead of looking
        // it up on every click.
        listView.setOnItemClickListener(new ConversationItemClickListener(this, selfChatText));
        listView.setOnItemLongClickListener(new ConversationItemLongClickListener(this));
        listView.setOnTouchListener(new ConversationListTouchListener(this));
        searchEditText = (EditText) getView().findViewById(R.id.query);
        searchEditText.setHint(R.string.search);
        clearSearchButton = (ImageButton) getView().findViewById(R.id.search_clear);
        searchEditText.addTextChangedListener(new ConversationSearchTextWatcher(this));
        clearSearchButton.setOnClickListener(new ConversationSearchClearListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                // 112 removes the conversation and keeps its messages; 113 also deletes them,
                // through the deleteMessages argument.
                case 112:
                    removeConversation(data, false);
                    break;
                case 113:
                    removeConversation(data, true);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The result intent must carry the row index in "position". Also drops the requests the
     * conversation's user sent and refreshes the home unread badge.
     */
    private void removeConversation(Intent data, boolean deleteMessages) {
        int index = data.getIntExtra("position", -1);
        // The index comes from the result intent and is looked up in the adapter's current order.
        // It must still match that row when the result arrives.
        EMConversation conversation = adapter.getItem(index);
        String username = conversation.getUserName();
        EMChatManager.getInstance().deleteConversation(username,
                conversation.isGroup(), deleteMessages);
        final ContactRequestStore requestStore = new ContactRequestStore(getActivity());
        requestStore.deleteRequestsFrom(username);
        // The row is removed from the adapter only after the SDK conversation and the stored
        // requests are deleted.
        adapter.remove(conversation);
        adapter.notifyDataSetChanged();
        System.out.println(deleteMessages + "....");
        ((HomeTabActivity) getActivity()).updateUnreadBadge();
    }

    void hideKeyboard() {
        // Acts only when the window's soft input mode isn't already hidden and some view has
        // focus. The focused view's window token is what closes the keyboard.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Shows the list when there are conversations and the empty view otherwise. It does nothing
     * while emptyView is null, which is before setup or after the conflict early return.
     */
    public void updateEmptyView() {

        if (conversations != null && !conversations.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Clear, reload, empty-view update, then notify, in that order, so the adapter sees the final
     * list. The adapter null check lets this run before onActivityCreated has built it.
     */
    public void refreshConversations() {
        conversations.clear();
        conversations.addAll(loadConversations());
        updateEmptyView();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Builds pairs of last-message time and conversation, sorts them, then drops blacklisted
     * users, keeping the sorted order. Example: A has messages, B has none and C's user is
     * blacklisted; B is skipped in the loop, C is dropped in the filter, and the result is [A].
     */
    private List<EMConversation> loadConversations() {
        Hashtable<String, EMConversation> conversationHashtable = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();


        // Hashtable methods lock on the table itself, so holding that lock while iterating keeps
        // other threads from changing it mid-loop.
        synchronized (conversationHashtable) {
            for (EMConversation conversation : conversationHashtable.values()) {
                // Conversations without messages are skipped because they have no last message to
                // give a time for the sort key.
                if (conversation.getAllMessages().size() != 0) {

                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {

            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {

            if(!EMContactManager.getInstance().getBlackListUsernames().contains(sortItem.second.getUserName()))
                list.add(sortItem.second);
        }
        return list;
    }


    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts in place; the order comes entirely from ConversationTimeComparator comparing the
        // pairs.
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible again reloads the list, since it may have changed while hidden.
        if (!hidden) {

            refreshConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without bound views, which happens after the conflict early return, there is nothing to
        // update.
        if (errorItem == null)
            return;
        // The error banner shows the network message when no network is available and is hidden
        // otherwise.
        if(!HttpHelper.isNetworkAvailable(getActivity())){
            errorItem.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(R.string.the_current_network));
        }else{
            errorItem.setVisibility(View.GONE);
        }
        if (!hidden) {
            // No refresh while the host activity is showing a conflict.
            if (!((HomeTabActivity) getActivity()).conflictShown) {

                refreshConversations();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only one flag is written: conflict takes precedence over account removal. The cast
        // requires the host to be HomeTabActivity.
        if (((HomeTabActivity) getActivity()).conflictShown)
            outState.putBoolean("isConflict", true);
        else if (((HomeTabActivity) getActivity()).isAccountRemovedShown())
            outState.putBoolean("account_removed", true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // userVisibleLoaded changes only while the fragment is already visible and the hint is
        // true; otherwise only the base hint is set.
        if (this.isVisible()) {
            if (isVisibleToUser && !userVisibleLoaded) {

                userVisibleLoaded = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
