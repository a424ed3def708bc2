/*
 * Tracks a video file transfer for the video activity, moving progress and completion onto its UI
 * thread and cleaning up on error.
 */
package com.android.mmj.chat.activity;

import android.util.Log;

import com.easemob.EMCallBack;

import java.io.File;

class VideoTransferCallback implements EMCallBack {
	final ShowVideoActivity activity;
	
    VideoTransferCallback(ShowVideoActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onSuccess() {
		activity.runOnUiThread(new VideoTransferDoneTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
		Log.d("ease", "video progress:" + progress);
		activity.runOnUiThread(new VideoProgressTask(this, progress));
	}

	@Override
	public void onError(int code, String message) {
		Log.e("###", "offline file transfer error:" + message);
		// On error the partial file at the local path is removed, so no incomplete video is left
		// there.
		File file = new File(activity.localPath);
		if (file.exists()) {
			file.delete();
		}
	}
}
