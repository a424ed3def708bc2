/*
 * A ruler view where horizontal touch moves become whole steps, which change value within [0,
 * max], notify the listener and redraw. onDraw draws the marks around value with a fixed indicator
 * in the middle. divisions() is the hook that sets how many steps make one unit; until setRange is
 * called, max is 100 and modType is 10.
 */
package com.android.mmj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler dragged sideways to pick a value between 0 and max in steps of 1/modType;
 * every modType-th mark is long and labelled.
 */
public class NewWheel extends View {

    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }

    /**
     * Kept in units; value * divisions() is the index of the mark under the indicator.
     */
    float value;
    int max = 100, modType = 10;
    OnValueChangeListener listener;
    /**
     * The mark gap is 10 dp in pixels, so a density of 2 gives 20 px.
     */
    final float spacing;
    float lastX;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NewWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = 10 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * initial is the value shown first; modType 10 gives steps of 0.1.
     */
    public void setRange(float initial, int max, int modType) {
        this.value = initial;
        this.max = max;
        this.modType = modType;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Steps per unit. */
    int divisions() {
        return modType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the ruler left, to larger values.
                int steps = (int) ((lastX - event.getX()) / spacing);
                if (steps != 0) {
                    // Only the distance used by those steps is taken from lastX. The 5 px left
                    // over counts toward the next move, so slow drags still add up.
                    lastX -= steps * spacing;
                    int div = divisions();
                    // The new value is worked out in step counts. For example, value 1.5 with div
                    // 10 gives 15 + 2 = 17, so 1.7; rounding removes float drift before the clamp
                    // to [0, max].
                    float next = Math.max(0, Math.min(max, Math.round(value * div + steps) / (float) div));
                    // At a clamp edge the value does not change, so the listener is not called and
                    // nothing is redrawn.
                    if (next != value) {
                        value = next;
                        if (listener != null) {
                            listener.onValueChanged(value);
                        }
                        invalidate();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every action, including DOWN, keeps the MOVE events coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int div = divisions(), centre = Math.round(value * div);
        float cx = getWidth() / 2f, h = getHeight();
        // This is how many marks fit in half the width, plus one so the edges are covered. For
        // example, width 400 and spacing 20 give cx 200 and half 11.
        int half = (int) (cx / spacing) + 1;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2);
        paint.setTextSize(h / 6);
        for (int k = centre - half; k <= centre + half; k++) {
            // Marks below 0 or past max * div are skipped, so the ruler stops at the ends of its
            // range.
            if (k < 0 || k > max * div) {
                continue;
            }
            float x = cx + (k - centre) * spacing;
            // With div 10 and modType 10, every whole unit is long and labelled 1, 2 and so on.
            // With div 1, every tenth mark is labelled 10, 20 and so on.
            boolean major = k % modType == 0;
            canvas.drawLine(x, 0, x, major ? h / 2 : h / 4, paint);
            if (major) {
                canvas.drawText(String.valueOf(Math.round(k / (float) div)), x, h * 0.75f, paint);
            }
        }
        // The indicator is drawn last so it sits on top of the marks.
        paint.setColor(0xffff7a3d);
        paint.setStrokeWidth(4);
        canvas.drawLine(cx, 0, cx, h * 0.6f, paint);
    }
}
