/*
 * Saves and reads the requests the chat user has received, through the requests table of
 * ContactDao's per-account database. saveRequest flattens a ContactRequest into a row, and
 * getRequests rebuilds them newest first. Each call opens and closes the database.
 */
package com.android.mmj.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.mmj.chat.domain.ContactRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The invitations and group applications the chat user has received, newest first, in the chat
 * database (ContactDao); one per sender and group.
 */
public class ContactRequestStore {
	final ContactDao database;

	public ContactRequestStore(Context context) {
		database = new ContactDao(context);
	}

	public void saveRequest(ContactRequest request) {
		ContentValues values = new ContentValues();
		values.put("sender", request.getFrom());
		// group_id is NOT NULL, so a contact invitation is stored with "" and read back as null.
		// As a real value it also takes part in the uniqueness rule, so a repeat invitation from
		// the same sender replaces the older row.
		values.put("group_id", request.getGroupId() == null ? "" : request.getGroupId());
		values.put("group_name", request.getGroupName());
		values.put("reason", request.getReason());
		values.put("time", request.getTime());
		// The status is stored by enum name and read back with valueOf; a null status stays NULL.
		values.put("status", request.getStatus() == null ? null : request.getStatus().name());
		try (SQLiteDatabase db = database.getWritableDatabase()) {
			db.insert("requests", null, values);
		}
	}

	public List<ContactRequest> getRequests() {
		List<ContactRequest> requests = new ArrayList<ContactRequest>();
		try (SQLiteDatabase db = database.getReadableDatabase();
				Cursor cursor = db.query("requests", null, null, null, null, null, "time DESC")) {
			while (cursor.moveToNext()) {
				ContactRequest request = new ContactRequest();
				request.setFrom(cursor.getString(0));
				// The column indexes follow ContactDao's CREATE TABLE order.
				request.setGroupId(cursor.getString(1).isEmpty() ? null : cursor.getString(1));
				request.setGroupName(cursor.getString(2));
				request.setReason(cursor.getString(3));
				request.setTime(cursor.getLong(4));
				request.setStatus(cursor.isNull(5) ? null : ContactRequest.InviteStatus.valueOf(cursor.getString(5)));
				requests.add(request);
			}
		}
		return requests;
	}

	/** Drops what the given user has sent. */
	public void deleteRequestsFrom(String username) {
		try (SQLiteDatabase db = database.getWritableDatabase()) {
			// Removes every row from that sender, both contact invitations and group applications.
			db.delete("requests", "sender = ?", new String[] { username });
		}
	}
}
