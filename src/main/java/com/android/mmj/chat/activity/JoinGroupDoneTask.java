/*
 * Posted by JoinGroupTask with the text it chose. A failure skips both the count save and the
 * button step, and detail is null when the join came from the contacts tab, so that button step is
 * skipped there too.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

/**
 * After a join: the dialog closes and the result is toasted; on success the group counts are kept
 * and the details screen's join button is turned off.
 */
class JoinGroupDoneTask implements Runnable {
	final JoinGroupTask task;
	private final String text;
	private final boolean success;

	JoinGroupDoneTask(JoinGroupTask task, String text, boolean success) {
		this.task = task;
		this.text = text;
		this.success = success;
	}

	@Override
	public void run() {
		task.progressDialog.dismiss();
		Toast.makeText(task.activity, text, Toast.LENGTH_LONG).show();
		if (!success)
			return;
		GroupsActivity.saveGroupCounts(task.activity);
		if (task.detail != null)
			task.detail.addButton.setEnabled(false);
	}
}
