/*
 * The same one-shot pattern as the focus callback: setHandler arms it, and the next frame is sent
 * at once with resolution x and y as arg1 and arg2 and the raw bytes as obj, then the handler is
 * cleared.
 */
package com.android.mmj.Zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set for it, then detaches.
 */
final class PreviewCallback implements Camera.PreviewCallback {
	/**
	 * Set by CameraManager.openDriver before any frame can be requested.
	 */
	Point resolution;
	private Handler handler;
	private int message;

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null) {
			handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
			handler = null;
		}
	}
}
