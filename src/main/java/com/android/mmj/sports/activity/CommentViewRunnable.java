/*
 * Appends one item_comment row to commentList for a comment just sent. The name is the nickname
 * stored in the com.android.mmj.share preferences, or empty if there is none, and the time is
 * DeviceApi.currentTimestamp at the moment the row is built. Because it adds views, it must be
 * posted to the UI thread.
 */
package com.android.mmj.sports.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.DeviceApi;

/** Adds a sent comment under the post, with the user's nickname and the time. */
class CommentViewRunnable implements Runnable {
	final ShowDetail detail;
	final String comment;

	CommentViewRunnable(ShowDetail detail, String comment) {
		this.detail = detail;
		this.comment = comment;
	}

	@Override
	public void run() {
		// Inflating with the list as parent but not attaching keeps the row's layout params from
		// item_comment; addView then attaches the row at the end.
		View row = detail.getLayoutInflater().inflate(R.layout.item_comment, detail.commentList, false);
		((TextView) row.findViewById(R.id.tv_name)).setText(detail
				.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).getString("nickname", ""));
		((TextView) row.findViewById(R.id.tv_text)).setText(comment);
		((TextView) row.findViewById(R.id.timestamp)).setText(DeviceApi.currentTimestamp());
		detail.commentList.addView(row);
	}
}
