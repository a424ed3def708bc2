/*
 * A password field that starts masked. Its touch, focus and text listeners, each built with this
 * field, drive a toggle icon in the right drawable slot. updateToggleIcon rebuilds that slot from
 * the focus, the text length and passwordHidden. These fields are package-visible so the listener
 * classes can reach them.
 */
package com.android.mmj.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.android.mmj.sports.R;

/**
 * A password field whose right icon, shown while it has focus and text, toggles the password
 * between hidden and shown.
 */
public class PasswordEditText extends EditText {
    /** The right icon while one is shown, else null. */
    Drawable toggleDrawable;
    /**
     * Starts true to match the mask set in the constructor; the icon choice reads this flag.
     */
    boolean passwordHidden = true;

    public PasswordEditText(Context context) {
        // The constructors chain, so each one reaches the three-argument form that sets the mask
        // and the listeners.
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setOnTouchListener(new PasswordToggleTouchListener(this));
        setOnFocusChangeListener(new PasswordFocusListener(this));
        addTextChangedListener(new PasswordTextWatcher(this));
    }

    void updateToggleIcon() {
        Drawable[] drawables = getCompoundDrawables();
        toggleDrawable = null;
        if (hasFocus() && length() > 0) {
            // pwd_gone is shown while the password is hidden and pwd_visible while it is shown.
            // Bounds must be set, because setCompoundDrawables uses them.
            toggleDrawable = getResources().getDrawable(passwordHidden ? R.drawable.pwd_gone : R.drawable.pwd_visible);
            toggleDrawable.setBounds(0, 0, toggleDrawable.getIntrinsicWidth(), toggleDrawable.getIntrinsicHeight());
        }
        // The other three slots are kept; only the right icon is replaced or cleared.
        setCompoundDrawables(drawables[0], drawables[1], toggleDrawable, drawables[3]);
    }
}
