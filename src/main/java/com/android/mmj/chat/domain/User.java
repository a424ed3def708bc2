/*
 * Plain data for one chat user as the app lists and saves it; ContactDao stores every field except
 * the unread count.
 */
package com.android.mmj.chat.domain;

/**
 * A chat user as the app shows it: the chat user name (the account id), nick, avatar URL, sex,
 * region, the initial letter it is listed under, and its unread message count.
 */
public class User {
	String username;
	String nick;
	String avatar;
	String sex;
	String region;
	/**
	 * A-Z or "#" for contacts after ChatUserStore.saveUsers, and "" for the fixed entries, which
	 * hides their header and counts them under "#" in the sidebar.
	 */
	String initialLetter;
	int unreadMsgCount;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/** The region, province followed by city. */
	public String getArea() {
		// Reads the region field that setRegion writes; ContactDao saves this value in the region
		// column.
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getInitialLetter() {
		return initialLetter;
	}

	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(int unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
}
