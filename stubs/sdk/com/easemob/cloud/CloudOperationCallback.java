// Stand-in for the EaseMob chat SDK (com.easemob.cloud): progress of a file transfer.
package com.easemob.cloud;

public interface CloudOperationCallback {
    void onSuccess(String result);

    void onError(String message);

    void onProgress(int percent);
}
