/*
 * Each onDraw fetches the framing rect from CameraManager and draws nothing until the camera is
 * open. Without a result bitmap it paints the mask, border and laser, drains the points queued
 * through addPossibleResultPoint, and schedules a redraw of the frame area 50 ms later, which
 * animates the laser. setResultBitmap stops that cycle and shows the bitmap inside the frame until
 * clearResultBitmap is called.
 */
package com.android.mmj.Zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.android.mmj.Zxing.camera.CameraManager;
import com.android.mmj.sports.R;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Darkens the preview outside the camera's framing rect, draws the frame, a moving laser line and
 * the points the decoder reports, or the scanned frame once a code is found.
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 50L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int resultPointColor;
	private Bitmap resultBitmap;
	private int laserTop;
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = getResources().getColor(R.color.viewfinder_mask);
		resultColor = getResources().getColor(R.color.result_view);
		frameColor = getResources().getColor(R.color.viewfinder_frame);
		laserColor = getResources().getColor(R.color.viewfinder_laser);
		resultPointColor = getResources().getColor(R.color.possible_result_points);
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.getInstance();
		Rect frame = manager == null ? null : manager.getFramingRect();
		if (frame == null)
			return;
		int width = getWidth();
		int height = getHeight();
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four rectangles cover the areas above, left of, right of and below the frame,
		// leaving the frame itself clear.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null) {
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			return;
		}
		paint.setColor(frameColor);
		// Four 2-pixel bars along the inside edges of the frame.
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 2, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.bottom, paint);
		canvas.drawRect(frame.right - 2, frame.top, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - 2, frame.right, frame.bottom, paint);
		// The laser moves down 4 pixels per draw and wraps to the top; with frame top 622 and
		// bottom 1297 it runs 622, 626, … 1294, then back to 622.
		laserTop = laserTop < frame.top || laserTop >= frame.bottom - 4 ? frame.top : laserTop + 4;
		paint.setColor(laserColor);
		canvas.drawRect(frame.left + 4, laserTop, frame.right - 4, laserTop + 3, paint);
		List<ResultPoint> points;
		// The list is swapped rather than cleared under the lock, so the decode thread can keep
		// adding to the new list while the old one is drawn without holding the lock.
		synchronized (this) {
			points = possibleResultPoints;
			possibleResultPoints = new ArrayList<ResultPoint>();
		}
		paint.setColor(resultPointColor);
		for (ResultPoint point : points)
			canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	public void setResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	public synchronized void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
}
