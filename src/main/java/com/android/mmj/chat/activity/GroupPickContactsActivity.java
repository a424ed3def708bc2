/*
 * Lets the user tick contacts from the chat contact list, either for a new group when no groupId
 * extra is given or for an existing group whose current members are shown pre-ticked. onCreate
 * gathers the contacts, drops fixed placeholder entries, sorts them and binds them to
 * ContactCheckAdapter, which keeps one checked flag per list position. getSelectedUsernames reads
 * those flags and returns only newly chosen names, relying on the adapter list keeping the order
 * it was built in.
 */
package com.android.mmj.chat.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.mmj.chat.adapter.ContactAdapter;
import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.chat.widget.Sidebar;
import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;
import com.android.mmj.sports.db.SportDataDao;
import com.android.mmj.util.ActionBarHelper;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GroupPickContactsActivity extends BaseActivity {
	private ListView listView;
	protected boolean isNewGroup;
	SharedPreferences preferences;
	SportDataDao contactManager;
	ContactCheckAdapter adapter;
	List<String> existingMembers;
	boolean isSelected;
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_pick_contacts);
		preferences = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);

		titleBar = new ActionBarHelper(this, new PickContactsBackListener(this), new PickContactsDoneListener(this));
		titleBar.setLeftIconResource(R.drawable.left);
		titleBar.setRightIconResource(R.drawable.ok);
		titleBar.setTitleResource(R.string.Select_the_contact);
		// A missing groupId marks a new group; otherwise the group's current members are fetched
		// from the chat SDK's group manager.
		String groupId = getIntent().getStringExtra("groupId");
		if (groupId == null) {
			isNewGroup = true;
		} else {
			existingMembers = EMGroupManager.getInstance().getGroup(groupId).getMembers();
		}

		// Replaced by an empty list so later contains() calls never meet null.
		if (existingMembers == null) {
			existingMembers = new ArrayList<String>();
		}
		// 获取好友列表
		Map<String, User> contacts = ChatHelper.getInstance().getContactList();
		List<User> users = new ArrayList<User>();
		for (User user : contacts.values()) {
			// Usernames equal to any of these six fixed keys are skipped, so only the remaining
			// entries reach the list.
			if (!user.getUsername().equals("item_new_friends"))
				if (!user.getUsername().equals("item_groups"))
					if (!user.getUsername().equals("item_near_group"))
						if (!user.getUsername().equals("face_add_friend"))
							if (!user.getUsername().equals("item_chatroom"))
								if (!user.getUsername().equals("item_robots"))
									users.add(user);
		}
		// 排序
		Collections.sort(users, new PickContactsComparator(this));
		listView = (ListView) findViewById(R.id.list);
		// The adapter is built after sorting, so each checked-flag index matches a row of the
		// sorted list.
		adapter = new ContactCheckAdapter(this, R.layout.row_contact_with_checkbox, users);
		listView.setAdapter(adapter);

		// 字母栏
		Sidebar sidebar = (Sidebar) findViewById(R.id.sidebar);
		sidebar.setListView(listView);
		listView.setOnItemClickListener(new PickContactsItemClickListener(this));
	}

	/**
	 * 获取选中用户的username
	 */
	final List<String> getSelectedUsernames() {
		List<String> names = new ArrayList<String>();
		boolean[] checked = adapter.checkedStates;
		for (int i = 0, l = checked.length; i < l; i++) {
			String username = adapter.getUser(i).getUsername();
			// Existing members are flagged as checked by getView, so they are excluded here; with
			// members [a] and rows a and b ticked, the result is [b].
			if (checked[i] && !existingMembers.contains(username)) {
				names.add(username);
			}
		}
		return names;
	}

	@Override
	public void back(View view) {
		finish();
	}

	class ContactCheckAdapter extends ContactAdapter {
		/**
		 * One flag per row, sized once from the list passed in; index i holds the state of
		 * getUser(i).
		 */
		boolean[] checkedStates;

		public ContactCheckAdapter(Context context, int resource, List<User> objects) {
			super(context, resource, objects);
			checkedStates = new boolean[objects.size()];

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			final String username = getUser(position).getUsername();
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);

			if (existingMembers != null && existingMembers.contains(username))
				checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_selector);
			else
				checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);

			// The listener is attached before setChecked, so the programmatic check below also
			// reaches it whenever the state changes. Both are set again on every call because a
			// recycled view arrives with the previous row's listener and state.
			if (checkBox != null) {
				// 选择框checkbox
				checkBox.setOnCheckedChangeListener(new ContactCheckedListener(this, username, checkBox, position));
				// 群组成员始终选中
				if (existingMembers.contains(username)) {
					checkBox.setChecked(true);
					checkedStates[position] = true;
				} else {
					checkBox.setChecked(checkedStates[position]);
				}
			}
			return view;
		}

	}

}
