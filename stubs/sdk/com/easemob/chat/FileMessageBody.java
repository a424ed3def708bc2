// Stand-in for the EaseMob chat SDK (com.easemob.chat): a file message's content (an image, a video or
// another file); the stand-in service serves a sent file from where the sender keeps it.
package com.easemob.chat;

import java.io.File;

public class FileMessageBody extends MessageBody {
    String localUrl;
    String remoteUrl;
    final String fileName;

    public FileMessageBody(File file) {
        localUrl = file.getPath();
        fileName = file.getName();
    }

    /** The receiver's copy, downloaded from the sender's file into the app's cache. */
    FileMessageBody received() {
        FileMessageBody copy = new FileMessageBody(new File(new File(EMChatManager.getInstance().context.getCacheDir(), "received"), fileName));
        copy.remoteUrl = remoteUrl;
        return copy;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
