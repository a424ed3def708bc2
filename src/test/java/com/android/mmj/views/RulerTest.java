/*
 * Opens the height and weight ruler screens with their starting values in intent extras. It drags
 * the NewWheel by whole mark spacings through dispatched touch events, clicks save and reads the
 * returned extras. The last case checks that cancel finishes with RESULT_CANCELED.
 */
package com.android.mmj.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.mmj.sports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {

    /** Drags the activity's ruler left by the given number of marks (right if negative), then saves. */
    static ShadowActivity dragAndSave(Activity activity, int marks) {
        NewWheel wheel = (NewWheel) activity.findViewById(R.id.wheel);
        float x = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 0; i < Math.abs(marks); i++) {
            // Each move shifts x by wheel.spacing against the sign of marks. A positive count
            // therefore drags left and raises the value: 5 marks take the height from 170 to 175.
            x -= Math.signum(marks) * wheel.spacing;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 10, 0));
        // Idling the main looper runs anything the wheel posted on ACTION_UP before save reads the
        // value.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.upload).performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow;
    }

    @Test
    public void rulersReturnThePickedHeightAndWeight() {
        HeightRuler height = Robolectric.buildActivity(HeightRuler.class,
                new Intent().putExtra("height", "170").putExtra("uheight", "170")).setup().get();
        assertEquals("170", height.valueText.getText().toString());
        // Five marks left move the height from 170 to 175, one unit per mark.
        assertEquals("175", dragAndSave(height, 5).getResultIntent().getStringExtra("uheight"));

        WeightRuler weight = Robolectric.buildActivity(WeightRuler.class,
                new Intent().putExtra("startEdit1", "60").putExtra("start_w", "60")).setup().get();
        // Three marks right move the weight from 60 to 59.7, so a weight mark is 0.1. The result
        // comes back under startEdit, not under the startEdit1 key it was given.
        assertEquals("59.7", dragAndSave(weight, -3).getResultIntent().getStringExtra("startEdit"));
    }

    @Test
    public void cancelReturnsNothing() {
        HeightRuler height = Robolectric.buildActivity(HeightRuler.class,
                new Intent().putExtra("height", "170").putExtra("uheight", "170")).setup().get();
        height.findViewById(R.id.cancel).performClick();
        assertTrue(height.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(height).getResultCode());
    }
}
