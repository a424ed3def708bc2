/*
 * Binds chat SDK conversations to row_chat_history rows. Each row shows the name from nameOf, the
 * last message's text (empty for any non-text body), its time, and an unread badge hidden at zero.
 * nameOf looks up group names through the SDK's group manager and contact nicks through the
 * application's contact list. NameFilter uses nameOf too, so a search matches what the rows show.
 * getFilter filters the same list the adapter was built on.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.List;

/**
 * Conversation rows: the contact's or group's name, the last message, its time and the unread
 * count.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {
	final List<EMConversation> conversations;
	NameFilter filter;

	public ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
		super(context, resource, objects);
		conversations = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, parent, false);
		EMConversation conversation = getItem(position);
		((TextView) view.findViewById(R.id.name)).setText(nameOf(conversation));
		EMMessage last = conversation.getLastMessage();
		((TextView) view.findViewById(R.id.message)).setText(last.getBody() instanceof TextMessageBody ? ((TextMessageBody) last.getBody()).getMessage() : "");
		((TextView) view.findViewById(R.id.time)).setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
		TextView unread = (TextView) view.findViewById(R.id.unread_msg_number);
		unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
		unread.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
		return view;
	}

	/**
	 * A group's name, else the contact's nickname, else the user name.
	 */
	public static String nameOf(EMConversation conversation) {
		String username = conversation.getUserName();
		if (conversation.isGroup()) {
			// A group the local group manager doesn't know shows its id.
			EMGroup group = EMGroupManager.getInstance().getGroup(username);
			return group != null ? group.getGroupName() : username;
		}
		User user = LeSeeApplication.getInstance().getContactList().get(username);
		return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username;
	}

	@Override
	public Filter getFilter() {
		// Kept once made, so its snapshot of all conversations survives between searches.
		if (filter == null)
			filter = new NameFilter(this, conversations);
		return filter;
	}
}
