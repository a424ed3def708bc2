/*
 * An immutable record of one show-figure feed post. It is Serializable, so it can be written into
 * an Intent extra or a Bundle.
 */
package com.android.mmj.sports.model;

import java.io.Serializable;

/** One post of the show-figure feed with its author's nick and avatar; the feed's place is not kept. */
public class ShowPost implements Serializable {
	/**
	 * A fixed serialVersionUID keeps saved forms readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public final int userId;
	public final String nick;
	public final String avatarUrl;
	public final String imageUrl;
	public final String time;
	public final int likeCount;
	public final int commentCount;

	public ShowPost(int userId, String nick, String avatarUrl, String imageUrl, String time, int likeCount,
			int commentCount, int position) {
		this.userId = userId;
		this.nick = nick;
		this.avatarUrl = avatarUrl;
		this.imageUrl = imageUrl;
		this.time = time;
		this.likeCount = likeCount;
		this.commentCount = commentCount;
	}
}
