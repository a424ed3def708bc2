/*
 * Trims the comment box text, and an empty or blank result sends nothing. Otherwise
 * CommentPostTask posts the text on a new thread, and the box is cleared at once without waiting
 * for the post.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/** Sends the typed comment on a worker and clears the field. */
class CommentSendClickListener implements View.OnClickListener {
	final ShowDetail detail;

	CommentSendClickListener(ShowDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		String text = detail.commentEdit.getText().toString().trim();
		if (text.isEmpty())
			return;
		new Thread(new CommentPostTask(detail, text)).start();
		detail.commentEdit.setText("");
	}
}
