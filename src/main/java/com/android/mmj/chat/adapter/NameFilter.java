/*
 * Filters an ArrayAdapter's rows by name for a search box. performFiltering matches against a copy
 * of the full list taken at the first search. publishResults replaces the contents of the
 * adapter's list with the matches and refreshes the adapter. Users are named through
 * ContactAdapter.nameOf, and every other row is cast to EMConversation and named through
 * ConversationAdapter.nameOf.
 */
package com.android.mmj.chat.adapter;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.android.mmj.chat.domain.User;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Search in a list: keeps the rows whose shown name contains the typed text, and an empty text
 * brings all rows back. The adapter's own list is filtered in place.
 */
class NameFilter extends Filter {
	final ArrayAdapter<?> adapter;
	final List<Object> list;
	List<Object> all;

	@SuppressWarnings("unchecked")
	NameFilter(ArrayAdapter<?> adapter, List<?> list) {
		this.adapter = adapter;
		this.list = (List<Object>) list;
	}

	@Override
	protected FilterResults performFiltering(CharSequence text) {
		// The copy is taken only when none is held, that is, on the first search after an empty
		// one, so later searches match against all rows rather than the last results.
		if (all == null)
			all = new ArrayList<Object>(list);
		List<Object> found = new ArrayList<Object>();
		for (Object o : all) {
			String name = o instanceof User ? ContactAdapter.nameOf((User) o) : ConversationAdapter.nameOf((EMConversation) o);
			// Matching is a case-sensitive substring test: for names Ann and Bob, "o" keeps only
			// Bob, "A" keeps Ann, and "a" keeps none.
			if (TextUtils.isEmpty(text) || name.contains(text))
				found.add(o);
		}
		FilterResults results = new FilterResults();
		results.values = found;
		results.count = found.size();
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence text, FilterResults results) {
		list.clear();
		list.addAll((List<Object>) results.values);
		// With empty text the full list is back in place, so the copy is dropped and taken again
		// on the next search, which picks up rows added in the meantime.
		if (TextUtils.isEmpty(text))
			all = null;
		adapter.notifyDataSetChanged();
	}
}
