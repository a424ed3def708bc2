/*
 * Built once the camera is open; the constructor starts the decode thread and the preview and
 * enters the scan loop. A frame goes to the decode thread, which answers decode_failed or
 * decode_succeeded; a failure asks for another frame, while a success pauses the loop until
 * restart_preview. The state keeps the loops from doubling: autofocus is re-requested only in
 * PREVIEW, and a restart acts only from SUCCESS.
 */
package com.android.mmj.Zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.android.mmj.Zxing.QRcode.ScanActivityBase;
import com.android.mmj.Zxing.camera.CameraManager;
import com.android.mmj.sports.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan on the UI thread's side: starts the preview and the decode thread, asks for a
 * frame after each failed decode, keeps autofocus going, and gives a decoded code to the activity.
 */
public final class CaptureActivityHandler extends Handler {
	/**
	 * PREVIEW means a frame or focus request is outstanding, SUCCESS that a code was handed over
	 * and the loop is paused, DONE that quit was called.
	 */
	private enum State { PREVIEW, SUCCESS, DONE }

	private final ScanActivityBase activity;
	private final DecodeThread decodeThread;
	private State state;

	public CaptureActivityHandler(ScanActivityBase activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ViewfinderResultPointCallback(activity.getViewfinderView()));
		decodeThread.start();
		// Starting in SUCCESS lets restartPreviewAndDecode pass its guard and start the first
		// loop.
		state = State.SUCCESS;
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.auto_focus) {
			if (state == State.PREVIEW)
				CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
		} else if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			state = State.SUCCESS;
			// The thumbnail that DecodeHandler put in the message's bundle.
			Bitmap barcode = message.getData().getParcelable(DecodeThread.BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
		} else if (message.what == R.id.decode_failed) {
			state = State.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	public void quit() {
		state = State.DONE;
		CameraManager.getInstance().stopPreview();
		// Asks the decode thread's looper to quit, then waits up to 500 ms for the thread to end.
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
		}
		// Drops replies the decode thread posted before it stopped, so no decode result is handled
		// after quit.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}
}
