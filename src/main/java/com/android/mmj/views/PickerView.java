/*
 * A view where drag moves change moveLen, a pixel offset, and shift selected whenever the offset
 * passes half an item, so the selection changes during the drag. On release, a Timer fires every
 * 10 ms, and each tick posts a PickerScrollRunnable to the UI thread through View.post. refresh()
 * moves moveLen toward zero by SPEED and, once at rest, cancels the task and reports the selected
 * text. A new touch cancels any settle in progress.
 */
package com.android.mmj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A vertical list of texts dragged up and down; the middle one is selected. After a drag the list
 * settles on the nearest item and reports it.
 */
public class PickerView extends View {
    /**
     * Pixels per settle step; at one step every 10 ms this is about 400 px per second.
     */
    static final float SPEED = 4;

    public interface OnSelectListener {
        void onSelect(String text);
    }

    List<String> data = new ArrayList<String>();
    /**
     * The index in data of the middle item.
     */
    int selected;
    /**
     * moveLen is how far, in pixels, the drawn list sits from rest. Positive values move items
     * down. lastY is the previous touch y.
     */
    float moveLen, lastY;
    OnSelectListener selectListener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A daemon Timer kept for the whole life of the view; only its tasks are cancelled and
     * replaced.
     */
    final Timer timer = new Timer(true);
    UpdateTask task;

    /** Posts one settle step to the UI thread each tick. */
    static class UpdateTask extends TimerTask {
        final PickerView outer;

        UpdateTask(PickerView pickerView) {
            outer = pickerView;
        }

        @Override
        public void run() {
            outer.post(new PickerScrollRunnable(this));
        }
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list, int selectedIndex) {
        data = list;
        // The index is clamped into the list. For example, 9 on 5 items gives 4 and -3 gives 0; an
        // empty list gives 0.
        selected = Math.max(0, Math.min(list.size() - 1, selectedIndex));
        invalidate();
    }

    public String getSelectedText() {
        return data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    private float itemHeight() {
        // Five rows fit: the selected item and two on each side.
        return getHeight() / 5f;
    }

    /**
     * One settle step toward the selected item; at rest the task stops and the item is reported.
     */
    void refresh() {
        // Under one step from rest, the offset snaps to 0. The report only happens while a task is
        // set, so a refresh with no settle running just redraws.
        if (Math.abs(moveLen) < SPEED) {
            moveLen = 0;
            if (task != null) {
                task.cancel();
                task = null;
                if (selectListener != null) {
                    selectListener.onSelect(getSelectedText());
                }
            }
        } else {
            // signum keeps the direction, so 30 becomes 26 and -30 becomes -26.
            moveLen -= Math.signum(moveLen) * SPEED;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops the settle without reporting, and the drag carries on from the
                // current offset.
                if (task != null) {
                    task.cancel();
                    task = null;
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                float item = itemHeight();
                // Crossing half an item downward selects the item above and takes one item height
                // off moveLen, so the drawing does not jump. For example, with item 60, moveLen 35
                // becomes selected - 1 and moveLen -25. At the first item the loop stops and
                // moveLen can grow until the settle brings it back.
                while (moveLen > item / 2 && selected > 0) {
                    selected--;
                    moveLen -= item;
                }
                while (moveLen < -item / 2 && selected < data.size() - 1) {
                    selected++;
                    moveLen += item;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settling starts at once on release or cancel, repeating every 10 ms.
                task = new UpdateTask(this);
                timer.schedule(task, 0, 10);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight(), cy = getHeight() / 2f;
        for (int i = -2; i <= 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // scale is 1 at the centre and falls to 0 at cy + item away. For example, height 500
            // gives item 100 and cy 250; row i=1 at rest sits at y 350, so scale is about 0.71,
            // text size is 51 and alpha is 205.
            float y = cy + i * item + moveLen;
            float scale = Math.max(0, 1 - Math.abs(y - cy) / (cy + item));
            paint.setTextSize(item * (0.3f + 0.3f * scale));
            paint.setColor(Color.argb((int) (80 + 175 * scale), 51, 51, 51));
            // Subtracting half of ascent plus descent puts the middle of the text on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
