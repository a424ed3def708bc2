/*
 * Handles taps on chat message rows by reading the message at that position from the activity's
 * adapter and routing on its type. Only messages with a FileMessageBody go further. Image and
 * video go to their viewers with local and remote paths, and any other file either opens directly
 * when present or goes to ShowNormalFileActivity to be downloaded.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;

import java.io.File;

/**
 * A tapped image, video or file message opens its viewer (a file already here opens at once); a text
 * does nothing.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final HXChatActivity activity;

    MessageItemClickListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EMMessage message = activity.adapter.getMessage(position);
        if (!(message.getBody() instanceof FileMessageBody))
            return;
        FileMessageBody body = (FileMessageBody) message.getBody();
        // Built before the type check because the image viewer receives it as a file uri and the
        // plain-file branch tests it with exists.
        File file = new File(body.getLocalUrl());
        if (message.getType() == EMMessage.Type.IMAGE)
            activity.startActivity(new Intent(activity, ShowBigImageActivity.class).putExtra("uri", Uri.fromFile(file)).putExtra("remotepath", body.getRemoteUrl()));
        else if (message.getType() == EMMessage.Type.VIDEO)
            activity.startActivity(new Intent(activity, ShowVideoActivity.class).putExtra("localpath", body.getLocalUrl()).putExtra("remotepath", body.getRemoteUrl()));
        else if (file.exists())
            FileUtils.openFile(file, activity);
        else
            activity.startActivity(new Intent(activity, ShowNormalFileActivity.class).putExtra("msgbody", body));
    }
}
