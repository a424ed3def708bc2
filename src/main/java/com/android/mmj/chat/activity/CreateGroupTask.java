/*
 * Background runnable that creates a group from the form's fields. It posts CreateGroupDoneTask
 * back to the UI thread, with a null error on success or the failure text otherwise.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Creates the group from the form, off the UI thread: a public group anyone may join, or a private
 * one whose members may invite others when the invite switch is on.
 */
class CreateGroupTask implements Runnable {
	final HXCreateGroupActivity activity;
	private final String failText;

	CreateGroupTask(HXCreateGroupActivity activity, String failText) {
		this.activity = activity;
		this.failText = failText;
	}

	@Override
	public void run() {
		// The name is trimmed and the introduction is sent exactly as typed.
		String name = activity.nameEdit.getText().toString().trim();
		String intro = activity.introEdit.getText().toString();
		try {
			// The public switch picks the group kind; the invite switch is read only for private
			// groups.
			if (activity.publicToggle.isChecked())
				EMGroupManager.getInstance().createPublicGroup(name, intro, new String[0], false);
			else
				EMGroupManager.getInstance().createPrivateGroup(name, intro, new String[0], activity.inviteToggle.isChecked());
			// A null error is the success signal CreateGroupDoneTask checks.
			activity.runOnUiThread(new CreateGroupDoneTask(activity, null));
		} catch (EaseMobException e) {
			// The message is failText followed directly by the exception message, with no
			// separator added.
			activity.runOnUiThread(new CreateGroupDoneTask(activity, failText + e.getMessage()));
		}
	}
}
