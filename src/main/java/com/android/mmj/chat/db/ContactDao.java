/*
 * Opens a per-account SQLite database and keeps the contact list in it. The file is named after
 * the SDK's current user, so the helper has to be created after log-in, and each account on the
 * device gets its own contacts and requests. onCreate makes both tables, and ContactRequestStore
 * reaches the requests table through this same helper. Each public method opens the database and
 * closes it before returning.
 */
package com.android.mmj.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.mmj.chat.domain.User;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat user's contacts (robots too) on this device. It opens the chat database of the logged-in
 * chat user, which also holds the invitations (ContactRequestStore).
 */
public class ContactDao extends SQLiteOpenHelper {

	public ContactDao(Context context) {
		// The version stays 1, so onCreate runs only when the file is new.
		super(context, EMChatManager.getInstance().getCurrentUser() + "_chat.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE contacts (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, sex TEXT, region TEXT, initial TEXT)");
		// UNIQUE on (sender, group_id) with ON CONFLICT REPLACE makes a second request from the
		// same sender for the same group overwrite the first.
		db.execSQL("CREATE TABLE requests (sender TEXT NOT NULL, group_id TEXT NOT NULL, group_name TEXT, reason TEXT, time INTEGER, status TEXT, UNIQUE (sender, group_id) ON CONFLICT REPLACE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveContacts(List<? extends User> users) {
		try (SQLiteDatabase db = getWritableDatabase()) {
			for (User user : users)
				save(db, user);
		}
	}

	public void saveContact(User user) {
		try (SQLiteDatabase db = getWritableDatabase()) {
			save(db, user);
		}
	}

	private void save(SQLiteDatabase db, User user) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("nick", user.getNick());
		values.put("avatar", user.getAvatar());
		values.put("sex", user.getSex());
		values.put("region", user.getArea());
		values.put("initial", user.getInitialLetter());
		// username is the primary key, so saving a user that is already stored replaces its row.
		// The unread count is not stored, so it reads back as 0.
		db.insertWithOnConflict("contacts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void deleteContact(String username) {
		try (SQLiteDatabase db = getWritableDatabase()) {
			db.delete("contacts", "username = ?", new String[] { username });
		}
	}

	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		try (SQLiteDatabase db = getReadableDatabase();
				Cursor cursor = db.query("contacts", null, null, null, null, null, null)) {
			while (cursor.moveToNext()) {
				User user = new User();
				user.setUsername(cursor.getString(0));
				user.setNick(cursor.getString(1));
				user.setAvatar(cursor.getString(2));
				user.setSex(cursor.getString(3));
				user.setRegion(cursor.getString(4));
				user.setInitialLetter(cursor.getString(5));
				users.put(user.getUsername(), user);
			}
		}
		return users;
	}
}
