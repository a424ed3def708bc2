/*
 * Binds stored contact requests to row_invite_msg rows: the sender, with the group name added for
 * a group application, the reason, and an agreed label shown only for AGREED requests.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.mmj.chat.domain.ContactRequest;
import com.android.mmj.sports.R;

import java.util.List;

/**
 * Invitation rows: who asks (and for which group), the reason, and whether it was accepted.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<ContactRequest> {

	public NewFriendsMsgAdapter(Context context, int resource, List<ContactRequest> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_invite_msg, parent, false);
		ContactRequest request = getItem(position);
		// A group id marks a group application: sender u1 applying to the group Runners shows "u1
		// > Runners", while a contact invitation shows only the sender.
		String from = request.getGroupId() == null ? request.getFrom() : request.getFrom() + " > " + request.getGroupName();
		((TextView) view.findViewById(R.id.name)).setText(from);
		((TextView) view.findViewById(R.id.message)).setText(request.getReason());
		boolean agreed = request.getStatus() == ContactRequest.InviteStatus.AGREED;
		((TextView) view.findViewById(R.id.status)).setText(agreed ? getContext().getString(R.string.Has_agreed_to) : "");
		return view;
	}
}
