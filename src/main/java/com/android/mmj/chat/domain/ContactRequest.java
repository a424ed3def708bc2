/*
 * Plain data for a received request: the sender, the group id and name for a group application,
 * the reason, the time as a long that getRequests sorts newest first, and the status.
 */
package com.android.mmj.chat.domain;

/**
 * An invitation to be contacts, or, with a group id, an application to join that group.
 */
public class ContactRequest {
	public enum InviteStatus {
		/**
		 * ContactRequestStore stores these by name, so renaming a constant makes valueOf throw for
		 * rows saved under the old name.
		 */
		BEINVITED, BEAPPLIED, AGREED, REFUSED
	}

	String from;
	String groupId;
	String groupName;
	String reason;
	long time;
	InviteStatus status;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/** null for a contact invitation. */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public InviteStatus getStatus() {
		return status;
	}

	public void setStatus(InviteStatus status) {
		this.status = status;
	}
}
