// Stand-in for the EaseMob chat SDK (com.easemob.chat): a file message's content; the stand-in service
// serves a sent file from where the sender keeps it.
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
