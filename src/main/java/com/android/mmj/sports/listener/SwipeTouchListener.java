/*
 * Turns raw touch events into left and right swipe callbacks. onTouch passes each event to a
 * GestureDetector that uses this object as its listener. onFling then picks a direction from
 * horizontal distance and speed. Subclasses override onSwipeLeft or onSwipeRight, and their return
 * values are ignored.
 */
package com.android.mmj.sports.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener extends GestureDetector.SimpleOnGestureListener implements
		View.OnTouchListener {

	private GestureDetector gestureDetector;
	/**
	 * Only stored and returned by the accessors; onFling uses its own fixed limits of 50 px and
	 * 200 px/s.
	 */
	private int touchSlop = 100;
	private int swipeThreshold = 200;

	public SwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, this);
	}

	public boolean onSwipeLeft() {
		return false;
	}

	public boolean onSwipeRight() {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling from x=300 to x=220 (80 px) at 500 px/s fires onSwipeLeft. The same move at 150
		// px/s fires neither horizontal callback.
		if (e1.getX() - e2.getX() > 50
				&& Math.abs(velocityX) > 200) {
			onSwipeLeft();
		} else if (e2.getX() - e1.getX() > 50
				&& Math.abs(velocityX) > 200) {
			onSwipeRight();// 触发向右滑动事件；
		} else if (e1.getY() - e2.getY() > 200
				&& (Math.abs(velocityY) > 200)) {

		} else if (e2.getY() - e1.getY() > 200
				&& Math.abs(velocityY) > 200) {

		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	public int getTouchSlop() {
		return touchSlop;
	}

	public void setTouchSlop(int touchSlop) {
		this.touchSlop = touchSlop;
	}

	public int getSwipeThreshold() {
		return swipeThreshold;
	}

	public void setSwipeThreshold(int swipeThreshold) {
		this.swipeThreshold = swipeThreshold;
	}

	public GestureDetector getGestureDetector() {
		return gestureDetector;
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}
	
	
}
