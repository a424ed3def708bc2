/*
 * Runs on DecodeThread's looper. Each decode message carries a frame's bytes and size; the frame
 * is cropped to the framing rect through CameraManager, binarised and read with the hints
 * DecodeThread built. The answer goes to the activity's handler, which asks for the next frame
 * only after a failure, so one frame is requested at a time. The quit message stops the looper,
 * which ends the thread.
 */
package com.android.mmj.Zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.mmj.Zxing.QRcode.ScanActivityBase;
import com.android.mmj.Zxing.camera.CameraManager;
import com.android.mmj.sports.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Decodes one preview frame per decode message and reports decode_succeeded, with the code and a
 * greyscale thumbnail of the frame, or decode_failed to the activity's handler.
 */
final class DecodeHandler extends Handler {
	final ScanActivityBase activity;
	/**
	 * Reused across frames; the reset after every attempt clears what decodeWithState kept from
	 * the last one.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(ScanActivityBase activity, Hashtable<DecodeHintType, Object> hints) {
		this.activity = activity;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(data, width, height);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
		} finally {
			reader.reset();
		}
		Handler target = activity.getHandler();
		// When the activity has no handler nothing is sent, so no further frame is requested.
		if (target == null)
			return;
		if (result == null) {
			Message.obtain(target, R.id.decode_failed).sendToTarget();
			return;
		}
		Message message = Message.obtain(target, R.id.decode_succeeded, result);
		Bundle bundle = new Bundle();
		// The thumbnail is a downscaled greyscale ARGB rendering of the cropped area only, not of
		// the whole frame.
		bundle.putParcelable(DecodeThread.BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
				source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
		message.setData(bundle);
		message.sendToTarget();
	}
}
