/*
 * UI-thread follow-up to a successful chat account creation: it records the stored uid as the
 * application's user name, then posts what 1 to the activity handler.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;

class ChatAccountSuccessTask implements Runnable {

    public void run() {
        if (!task.handler.activity.isFinishing()){
            LeSeeApplication.getInstance().setUserName(
                    String.valueOf(task.handler.activity.prefs.getInt("uid", 0)));
        }
        // This is posted even when the activity is finishing, unlike the name update above.
        task.handler.activity.handler.obtainMessage(1).sendToTarget();
    }

    final ChatAccountTask task;

    ChatAccountSuccessTask(ChatAccountTask task) {
        this.task = task;
    }
}
