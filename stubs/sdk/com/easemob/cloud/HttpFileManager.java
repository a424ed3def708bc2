// Stand-in for the EaseMob chat SDK (com.easemob.cloud): downloads a message's file (blocking).
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Blocking download of a message file: a remote URL without a colon is taken relative to
 * storageUrl, and a failed download deletes the file and calls onError.
 */
public class HttpFileManager {
    final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, CloudOperationCallback callback) {
        String url = remoteUrl.contains(":") ? remoteUrl : storageUrl + remoteUrl;
        try {
            URLConnection connection = new URL(url).openConnection();
            if (headers != null)
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            long length = connection.getContentLengthLong(), done = 0;
            File file = new File(localPath);
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0)
                        callback.onProgress((int) (done * 100 / length));
                }
            }
            callback.onSuccess(localPath);
        } catch (Exception e) {
            new File(localPath).delete();
            callback.onError(e.toString());
        }
    }
}
