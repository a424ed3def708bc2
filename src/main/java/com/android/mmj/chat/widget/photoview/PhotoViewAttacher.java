/*
 * Installs itself as the ImageView's touch listener and feeds every event to a GestureDetector
 * that calls back into this class. On a confirmed single tap, the photo listener gets the first
 * chance. The drawable's bounds are mapped through the image matrix and shifted by the padding to
 * get the picture's on-screen rectangle, and a tap inside that rectangle is reported relative to
 * it. Taps outside the picture, or taps when there is no photo listener or no drawable, go to the
 * view listener with raw view coordinates.
 */
package com.android.mmj.chat.widget.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Reports taps on an ImageView: a tap on the picture gives its position as fractions of the
 * picture, a tap anywhere gives the view position.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    final ImageView imageView;
    final GestureDetector detector;
    OnPhotoTapListener photoTapListener;
    OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        detector = new GestureDetector(imageView.getContext(), this);
        // This replaces any touch listener already set on the view.
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // If this returned false, onTouch would refuse the down event, the view would receive no
        // more events of that gesture, and no tap could be confirmed.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Drawable d = imageView.getDrawable();
        if (photoTapListener != null && d != null) {
            RectF rect = new RectF(d.getBounds());
            imageView.getImageMatrix().mapRect(rect);
            rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
            if (rect.contains(e.getX(), e.getY())) {
                // The fractions run from 0 to 1 across the picture: a tap at x 150 on a picture
                // drawn from 100 to 300 gives 0.25.
                photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                        (e.getY() - rect.top) / rect.height());
                return true;
            }
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, e.getX(), e.getY());
        }
        return true;
    }
}
