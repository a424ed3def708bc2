package com.android.mmj.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.android.mmj.sports.model.SportSample;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SportViewTest {
    SportView view;

    @Before
    public void setUp() {
        view = new SportView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 400);
        List<SportSample> records = new ArrayList<SportSample>();
        for (int i = 0; i < 4; i++) {
            records.add(new SportSample(Color.RED, "period" + i, i + 0.5f, 100 * i, 1000 * i, 10 * i));
        }
        view.setList(records);
        view.setCurrentIndex(1);
        view.setNext(2);
    }

    void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void swipesMoveThroughTheRecordsAndWrapAround() {
        view.moveNext();
        assertTrue(view.isAnimating);
        assertEquals(2, view.currentIndex);
        // A swipe during the move is ignored.
        view.moveNext();
        view.movePrevious();
        assertEquals(2, view.currentIndex);
        finishAnimations();
        assertFalse(view.isAnimating);
        assertEquals(3, view.nextIndex);
        assertEquals(2000, view.animatedNumber);
        assertEquals(200, view.primaryProgress, 0.001);
        assertEquals(20, view.secondaryProgress, 0.001);
        assertEquals(2.5f, Float.parseFloat(view.animatedText), 0.001);
        assertEquals(view.ballSize, view.currentBallSize);

        view.moveNext();
        finishAnimations();
        assertEquals(3, view.currentIndex);
        assertEquals(0, view.nextIndex);

        view.movePrevious();
        finishAnimations();
        assertFalse(view.isAnimating);
        assertEquals(2, view.currentIndex);
        assertEquals(3, view.nextIndex);
        assertEquals(2000, view.animatedNumber);
    }
}
