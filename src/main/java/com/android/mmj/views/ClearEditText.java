/*
 * Keeps the right compound drawable in step with focus and text length, and empties the field when
 * a touch is released over that drawable. The text and focus callbacks both go through one method
 * that rebuilds only the right slot. Touch handling reads that slot back to learn whether an icon
 * is showing.
 */
package com.android.mmj.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.mmj.sports.R;

/**
 * A text field with a clear icon on the right while it has focus and text; a tap on the icon
 * empties it.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the right slot (index 2) changes; the left, top and bottom drawables are passed back as
     * they were. A null clear removes the icon.
     */
    private void updateClearIcon(boolean focused) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable clear = null;
        if (focused && length() > 0) {
            clear = getResources().getDrawable(R.drawable.search_clear);
            // setCompoundDrawables uses the bounds already set on each drawable, so the icon would
            // not appear without this call.
            clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        }
        setCompoundDrawables(drawables[0], drawables[1], clear, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A text change carries no focus flag, so the current focus is read instead.
        updateClearIcon(hasFocus());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon(focused);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right slot means no icon is showing, so the touch cannot be a clear tap.
        Drawable clear = getCompoundDrawables()[2];
        // The hit area is the icon's width inside the right padding. For example, width 600,
        // padding 20 and icon 48 give x > 532, checked only on ACTION_UP. Emptying the text calls
        // onTextChanged, which then removes the icon because the length is 0.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
        }
        // The event still goes to the EditText, so cursor and focus handling carry on after a
        // clear.
        return super.onTouchEvent(event);
    }
}
