/*
 * Binds users to list rows and lets a letter sidebar jump through them. getView shows the user's
 * initial letter as a header only on the first row of that letter, then the nick (or the user name
 * when the nick is empty), an unread badge hidden at zero, and the avatar loaded by ImageLoader.
 * getSectionForPosition maps a row's letter to its index in LETTERS, and getPositionForSection
 * walks the rows with it, so both depend on the rows being sorted by letter. getFilter gives a
 * NameFilter the same list object the adapter was built on, and the filter rewrites that list in
 * place.
 */
package com.android.mmj.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * Contact rows of the given layout (initial-letter header, avatar, name). The sidebar jumps by the
 * letters A-Z and #.
 */
public class ContactAdapter extends ArrayAdapter<User> implements SectionIndexer {
	/**
	 * The regex splits before every character but the first, which gives 27 one-letter sections:
	 * "A" is 0, "Z" is 25 and "#" is 26.
	 */
	static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("(?!^)");
	final int resource;
	final List<User> users;
	NameFilter filter;

	public ContactAdapter(Context context, int resource, List<User> objects) {
		super(context, resource, objects);
		this.resource = resource;
		users = objects;
	}

	public User getUser(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		User user = getItem(position);
		String letter = letterOf(user);
		TextView header = (TextView) view.findViewById(R.id.header);
		header.setText(letter);
		// A header shows only where the letter changes; the fixed rows have none.
		boolean same = position > 0 && letter.equals(letterOf(getItem(position - 1)));
		header.setVisibility(letter.length() == 0 || same ? View.GONE : View.VISIBLE);
		((TextView) view.findViewById(R.id.name)).setText(nameOf(user));
		TextView unread = (TextView) view.findViewById(R.id.unread_msg_number);
		unread.setText(String.valueOf(user.getUnreadMsgCount()));
		unread.setVisibility(user.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
		ImageLoader.getInstance().displayImage(user.getAvatar(), (ImageView) view.findViewById(R.id.avatar), LeSeeApplication.getImageOptions());
		return view;
	}

	static String nameOf(User user) {
		return TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick();
	}

	static String letterOf(User user) {
		return user.getInitialLetter() == null ? "" : user.getInitialLetter();
	}

	@Override
	public Object[] getSections() {
		return LETTERS;
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose section is at or after the one asked for, so a letter with
		// no contacts jumps to the next letter present: with rows A, A, C, section B (1) gives row
		// 2. When no such row exists it falls back to the last row, or to 0 when the list is
		// empty.
		for (int i = 0; i < getCount(); i++)
			if (getSectionForPosition(i) >= section)
				return i;
		return Math.max(0, getCount() - 1);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Letters not in LETTERS, including the "" of the fixed entries, are not found and count
		// as "#" (26).
		int section = Arrays.asList(LETTERS).indexOf(letterOf(getItem(position)));
		return section < 0 ? LETTERS.length - 1 : section;
	}

	@Override
	public Filter getFilter() {
		// The filter is made once and kept, so its snapshot of the full list lasts across
		// searches.
		if (filter == null)
			filter = new NameFilter(this, users);
		return filter;
	}
}
