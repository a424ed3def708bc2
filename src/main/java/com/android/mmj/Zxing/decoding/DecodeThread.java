/*
 * Builds decode hints from the requested formats, character set and point callback; on start it
 * prepares a looper and creates DecodeHandler on it. Other threads reach that handler through
 * getHandler, which waits on a latch until run has created it, so a caller may ask right after
 * start without getting null.
 */
package com.android.mmj.Zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.android.mmj.Zxing.QRcode.ScanActivityBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread whose looper runs DecodeHandler, so frames are decoded off the UI thread.
 */
final class DecodeThread extends Thread {
	static final String BARCODE_BITMAP = "barcode_bitmap";
	private final ScanActivityBase activity;
	private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
	/**
	 * Counted down once, after handler is assigned, so await also makes that assignment visible to
	 * the waiting thread.
	 */
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(ScanActivityBase activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback pointCallback) {
		this.activity = activity;
		// A null or empty format list adds no hint, leaving the reader to try every format it
		// supports.
		if (decodeFormats != null && !decodeFormats.isEmpty())
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null)
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);
	}

	Handler getHandler() {
		try {
			handlerReady.await();
		} catch (InterruptedException e) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		handlerReady.countDown();
		Looper.loop();
	}
}
