/*
 * A process-wide singleton, created by init and fetched with getInstance, that the scan screen,
 * decoder and viewfinder share. Calls go in the order openDriver, startPreview, any number of
 * requestPreviewFrame and requestAutoFocus, then stopPreview and closeDriver. Each step checks
 * camera and previewing, so a call out of order does nothing. Frame and focus requests are
 * one-shot: each arms a callback that forwards one result to a handler and then detaches.
 */
package com.android.mmj.Zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the camera for the scanner: opens it on a surface, runs the preview, hands single preview
 * frames and autofocus results to a handler, and crops frames to the viewfinder's frame.
 */
public final class CameraManager {
	/**
	 * Set once by init; getInstance returns null until init has run.
	 */
	private static CameraManager cameraManager;
	private final Context context;
	private final PreviewCallback previewCallback = new PreviewCallback();
	private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
	private Camera camera;
	private Point screenResolution;
	private Point cameraResolution;
	private Rect framingRect;
	private boolean previewing;

	public static void init(Context context) {
		// Later init calls keep the first instance and its context.
		if (cameraManager == null)
			cameraManager = new CameraManager(context);
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		// Opening twice is a no-op while a camera is held, so closeDriver must run before the
		// camera can be opened again.
		if (camera != null)
			return;
		// Camera.open returns null on a device without a back-facing camera; that case becomes an
		// IOException here.
		camera = Camera.open();
		if (camera == null)
			throw new IOException("no camera");
		camera.setPreviewDisplay(holder);
		Point size = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		screenResolution = size;
		// The preview size is whatever the camera parameters already hold and is not changed here;
		// PreviewCallback gets it so that each frame message carries its width and height.
		Camera.Size preview = camera.getParameters().getPreviewSize();
		cameraResolution = new Point(preview.width, preview.height);
		previewCallback.resolution = cameraResolution;
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Cleared so that the framing rect is computed again from the screen size after the
			// next openDriver.
			framingRect = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Removes any armed frame callback before stopping, and clearing both handlers drops
			// frame and focus results still on their way.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/** The next preview frame goes to the handler as message what, with the frame size in arg1 and arg2. */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, what);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, what);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/** A centred square in screen pixels, or null while the camera is closed. */
	public Rect getFramingRect() {
		if (camera == null)
			return null;
		if (framingRect == null) {
			// Example on a 1080x1920 screen: side = 1080*5/8 = 675, left = (1080-675)/2 = 202, top
			// = (1920-675)/2 = 622, so the rect is (202,622)-(877,1297).
			int side = Math.min(screenResolution.x, screenResolution.y) * 5 / 8;
			int left = (screenResolution.x - side) / 2;
			int top = (screenResolution.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The part of a preview frame under the framing rect, scaled from screen to preview size. */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// Needs an open camera: with the camera closed getFramingRect returns null and rect is
		// dereferenced below.
		Rect rect = getFramingRect();
		// Each edge is scaled separately from screen to preview size; e.g. rect
		// (202,622,877,1297), screen 1080x1920, preview 1280x720 gives left 239, top 233, right
		// 1039, bottom 486, an 800x253 crop.
		int left = rect.left * width / screenResolution.x;
		int top = rect.top * height / screenResolution.y;
		int right = rect.right * width / screenResolution.x;
		int bottom = rect.bottom * height / screenResolution.y;
		// The final false asks for the crop without horizontal mirroring.
		return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
	}
}
