/*
 * Binds the SDK's groups to rows that show only the group name; getView always inflates row_group.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.easemob.chat.EMGroup;

import java.util.List;

/**
 * The user's groups, one row with the group's name each.
 */
public class GroupAdapter extends ArrayAdapter<EMGroup> {

	public GroupAdapter(Context context, int resource, List<EMGroup> groups) {
		super(context, resource, groups);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, because every row has the same layout and only the
		// name is reset.
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.row_group, parent, false);
		((TextView) view.findViewById(R.id.name)).setText(getItem(position).getGroupName());
		return view;
	}
}
