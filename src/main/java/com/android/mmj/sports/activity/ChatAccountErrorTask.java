/*
 * Runs on the UI thread after ChatAccountTask fails to create the chat-server account. It hides
 * the activity's progress and turns the exception's error code into a short toast. The four
 * message strings are looked up by RegisterHandler and passed through ChatAccountTask, so this
 * task reads no resources itself.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.easemob.exceptions.EaseMobException;

class ChatAccountErrorTask implements Runnable {

    public void run() {
        // Progress is hidden only while the activity is still alive, but the toast below is shown
        // either way through the application context.
        if (!task.handler.activity.isFinishing()){
            task.handler.activity.hideProgress();
        }
        int errorCode = e.getErrorCode();
        // -1001, -1015 and -1021 each pick one fixed message. Any other code, such as -1, shows
        // the generic failure text with e.getMessage() appended straight after it.
        if (errorCode == -1001)
            Toast.makeText(task.handler.activity.getApplicationContext(),
                    networkErrorMsg, Toast.LENGTH_SHORT).show();
        else if (errorCode == -1015)
            Toast.makeText(task.handler.activity.getApplicationContext(),
                    userExistsMsg, Toast.LENGTH_SHORT).show();
        else if (errorCode == -1021)
            Toast.makeText(task.handler.activity.getApplicationContext(),
                    noPermissionMsg, Toast.LENGTH_SHORT).show();

        else
            Toast.makeText(task.handler.activity.getApplicationContext(),
                    (new StringBuilder()).append(registrationFailedMsg).append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    final ChatAccountTask task;
    private final EaseMobException e;
    private final String networkErrorMsg;
    private final String userExistsMsg;
    private final String noPermissionMsg;
    private final String registrationFailedMsg;


    ChatAccountErrorTask(ChatAccountTask task, EaseMobException exception, String networkErrorMsg,
                         String userExistsMsg, String noPermissionMsg, String registrationFailedMsg) {
        this.task = task;
        e = exception;
        this.networkErrorMsg = networkErrorMsg;
        this.userExistsMsg = userExistsMsg;
        this.noPermissionMsg = noPermissionMsg;
        this.registrationFailedMsg = registrationFailedMsg;

    }

}
