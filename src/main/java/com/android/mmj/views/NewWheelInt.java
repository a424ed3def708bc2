/*
 * Overrides only the step hook, so each drag step and each mark is one whole unit and the value
 * stays on integers.
 */
package com.android.mmj.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ruler in whole units; every modType-th mark is long and labelled.
 */
public class NewWheelInt extends NewWheel {

    public NewWheelInt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int divisions() {
        return 1;
    }
}
