/*
 * Chat screen for one user or one group. onCreate resolves the target from the intent and opens
 * the SDK conversation. It wires the views to helper listeners and registers SDK listeners, which
 * onDestroy removes again. onResume and incoming messages both go through showMessages, which
 * marks the conversation read and scrolls to the end. Outgoing text and picked videos both go
 * through send.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.mmj.chat.adapter.MessageAdapter;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessageListener;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.GroupChangeListener;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import java.io.File;

/**
 * Chat with one user ("userId", "nickname") or, with "chatType" 2, a group ("groupId"): the loaded
 * messages, older ones by pulling down, those that arrive while it is open, and the input bar that
 * sends text or a picked video.
 */
public class HXChatActivity extends Activity {
    /**
     * Request code for the video picker, checked in onActivityResult.
     */
    static final int REQUEST_CODE_SELECT_VIDEO = 23;
    /**
     * Static reference to the open chat; onDestroy clears it only if it still points here.
     */
    public static HXChatActivity instance;
    ActionBarHelper titleBar;
    ListView messageList;
    SwipeRefreshLayout refreshLayout;
    MessageAdapter adapter;
    EMConversation conversation;
    EditText inputEdit;
    View inputBar, emojiButton, keyboardButton, recordHint, emojiPanel, morePanel, voiceButton, sendButton;
    /**
     * Paging flags kept here for the pull-to-refresh listener, which shares them across refreshes.
     */
    boolean isLoadingMore;
    boolean hasMoreMessages = true;
    /**
     * 1 means a single chat and any other value a group chat; the branches in onCreate, send and
     * onActionClick all follow this.
     */
    int chatType;
    String toChatUsername;
    String toChatName;
    String currentGroupId;
    GroupEventListener groupListener;
    MessageEventListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // A missing extra defaults to a single chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        if (chatType == 1) {
            toChatUsername = getIntent().getStringExtra("userId");
            toChatName = getIntent().getStringExtra("nickname");
        } else {
            // For groups the group id is also the conversation and receipt key, so the other code
            // can use toChatUsername for both kinds of chat.
            toChatUsername = currentGroupId = getIntent().getStringExtra("groupId");
            EMGroup group = EMGroupManager.getInstance().getGroup(currentGroupId);
            // A group missing from the local cache shows its id as the name.
            toChatName = group != null ? group.getGroupName() : currentGroupId;
        }
        try {
            conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        } catch (EaseMobException e) {
            // Without a conversation the screen cannot work, so it closes before any views or
            // listeners are set up.
            finish();
            return;
        }
        // Set only after the conversation opened, so a screen that failed to open never becomes
        // the static instance.
        instance = this;
        titleBar = new ActionBarHelper(this, new ChatCloseListener(this), new ChatDetailsClickListener(this));
        titleBar.setLeftIconResource(R.drawable.left);
        titleBar.setRightIconResource(R.drawable.list_pop);
        titleBar.setTitle(toChatName != null ? toChatName : toChatUsername);
        messageList = (ListView) findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        inputEdit = (EditText) findViewById(R.id.et_sendmessage);
        inputBar = findViewById(R.id.edittext_layout);
        emojiButton = findViewById(R.id.iv_emoticons_normal);
        recordHint = findViewById(R.id.iv_emoticons_checked);
        keyboardButton = findViewById(R.id.btn_set_mode_keyboard);
        voiceButton = findViewById(R.id.btn_set_mode_voice);
        sendButton = findViewById(R.id.btn_send);
        emojiPanel = findViewById(R.id.ll_face_container);
        morePanel = findViewById(R.id.ll_btn_container);
        // The adapter reads straight from the conversation, so notifyDataSetChanged is enough to
        // show new messages.
        adapter = new MessageAdapter(this, conversation, messageList);
        messageList.setAdapter(adapter);
        messageList.setOnItemClickListener(new MessageItemClickListener(this));
        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        inputEdit.setOnFocusChangeListener(new ChatInputFocusListener(this));
        inputEdit.setOnClickListener(new ChatInputResetClickListener(this));
        inputEdit.addTextChangedListener(new ChatInputTextWatcher(this));
        sendButton.setOnClickListener(new ChatSendClickListener(this));
        // The more panel with calls and the video picker is offered only in single chats.
        findViewById(R.id.btn_more).setVisibility(chatType == 1 ? View.VISIBLE : View.GONE);
        // Group events matter only to group chats, so single chats register no group listener.
        if (chatType != 1) {
            groupListener = new GroupEventListener();
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
        }
        messageListener = new MessageEventListener();
        EMChatManager.getInstance().addMessageListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so messages that arrived while it was hidden are
        // marked read and shown.
        showMessages();
    }

    /** The messages are read, and the list shows them up to the last. */
    void showMessages() {
        conversation.resetUnreadMsgCount();
        adapter.notifyDataSetChanged();
        // Jumps to the newest message, which is last in the adapter.
        messageList.setSelection(adapter.getCount() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_VIDEO && resultCode == RESULT_OK) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
            // The picker returns the file path in the "path" extra.
            message.addBody(new FileMessageBody(new File(data.getStringExtra("path"))));
            send(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this)
            instance = null;
        // Only group chats registered this listener, hence the null check.
        if (groupListener != null)
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        EMChatManager.getInstance().removeMessageListener(messageListener);
    }

    public String getToChatId() {
        return toChatUsername;
    }

    public String getToChatName() {
        return toChatName;
    }

    /**
     * The title bar's right icon: the user's settings, or the group's details.
     */
    void onActionClick() {
        if (chatType == 1) {
            // For a single chat the chat screen closes after opening the user's settings; the
            // group details screen leaves it open.
            startActivity(new Intent(this, UserSettingActivity.class).putExtra("userId", toChatUsername).putExtra("nickname", toChatName));
            finish();
        } else {
            startActivity(new Intent(this, GroupDetailsActivity.class).putExtra("groupId", currentGroupId));
        }
    }

    /**
     * The send button: the typed text goes out as a message and shows at the end of the list.
     */
    void onPrimaryClick() {
        String content = inputEdit.getText().toString();
        // Only empty text is skipped; whitespace-only text is still sent.
        if (content.length() == 0)
            return;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        send(message);
        // The field is cleared only after the message is handed to send.
        inputEdit.setText("");
    }

    /** The message goes to this chat and shows at the end of the list. */
    void send(EMMessage message) {
        // Without this the message would be sent as a single chat addressed to the group id.
        if (chatType != 1)
            message.setChatType(EMMessage.ChatType.GroupChat);
        // The receipt is the user id, or for groups the group id.
        message.setReceipt(toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new ChatSendCallback(this));
        // The list is refreshed right after sendMessage, without waiting for ChatSendCallback.
        adapter.notifyDataSetChanged();
        messageList.setSelection(adapter.getCount() - 1);
    }

    /**
     * The more button shows or hides the panel that starts a voice or video call with this user, or
     * picks a video to send.
     */
    public void toggleMore(View v) {
        morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void startVoiceCall(View v) {
        startActivity(new Intent(this, VoiceCallActivity.class).putExtra("username", toChatUsername).putExtra("nickname", toChatName));
    }

    public void startVideoCall(View v) {
        startActivity(new Intent(this, VideoCallActivity.class).putExtra("username", toChatUsername));
    }

    public void selectVideo(View v) {
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
    }

    /**
     * A message of this chat (from the user chatted with, or to the group) shows at once and is read.
     */
    class MessageEventListener implements EMMessageListener {
        @Override
        public void onMessageReceived(EMMessage message) {
            // A group message matches by its target, which is the group id; a single-chat message
            // matches by its sender. Messages from other chats are ignored here. The refresh is
            // posted to the UI thread because it touches views.
            if (toChatUsername.equals(message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom()))
                runOnUiThread(HXChatActivity.this::showMessages);
        }
    }

    /**
     * Closes the chat when its group is disbanded or the user is removed from it.
     */
    class GroupEventListener implements GroupChangeListener {
        /**
         * Lets the posted tasks reach the enclosing activity.
         */
        final HXChatActivity activity = HXChatActivity.this;

        @Override
        public void onUserRemoved(String groupId, String groupName) {
            // GroupRemovedTask receives the event's group id; the listener itself does not compare
            // it with currentGroupId.
            runOnUiThread(new GroupRemovedTask(this, groupId));
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            runOnUiThread(new GroupDisbandedTask(this, groupId));
        }

        /**
         * Invitations and applications are not handled on this screen; the interface requires
         * these empty methods.
         */
        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applicant, String reason) {
        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {
        }
    }
}
