/*
 * Checks SportView's record carousel directly on a 480 by 400 view holding four samples. Moves are
 * started by hand and their animations finished by advancing the main looper clock two seconds.
 * The second case puts the view inside SportFragment, on a fresh database and StandInServer. It
 * sends a left swipe through the window and expects the view, not the pager around it, to take it.
 */
package com.android.mmj.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.android.mmj.TestSupport;
import com.android.mmj.server.StandInServer;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.SportFragment;
import com.android.mmj.sports.model.SportSample;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
            // Sample i carries i + 0.5, 100 i, 1000 i and 10 i. Index 2 therefore shows 2.5, 200,
            // 2000 and 20 in the asserts below.
            records.add(new SportSample(Color.RED, "period" + i, i + 0.5f, 100 * i, 1000 * i, 10 * i));
        }
        view.setList(records);
        // Starts on record 1, with record 2 as the next.
        view.setCurrentIndex(1);
        view.setNext(2);
    }

    void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void swipesMoveThroughTheRecordsAndWrapAround() {
        // currentIndex changes at once, while isAnimating stays true until the looper is advanced.
        view.moveNext();
        assertTrue(view.isAnimating);
        assertEquals(2, view.currentIndex);
        // A swipe during the move is ignored.
        view.moveNext();
        view.movePrevious();
        assertEquals(2, view.currentIndex);
        finishAnimations();
        assertFalse(view.isAnimating);
        // Once the move ends, nextIndex is one past currentIndex, and the numbers are those of
        // record 2.
        assertEquals(3, view.nextIndex);
        assertEquals(2000, view.animatedNumber);
        assertEquals(200, view.primaryProgress, 0.001);
        assertEquals(20, view.secondaryProgress, 0.001);
        assertEquals(2.5f, Float.parseFloat(view.animatedText), 0.001);
        assertEquals(view.ballSize, view.currentBallSize);

        view.moveNext();
        finishAnimations();
        assertEquals(3, view.currentIndex);
        // From the last record, index 3, the next index wraps to 0.
        assertEquals(0, view.nextIndex);

        // Moving back from 3 returns to 2 with 3 as next, and record 2's number shows again.
        view.movePrevious();
        finishAnimations();
        assertFalse(view.isAnimating);
        assertEquals(2, view.currentIndex);
        assertEquals(3, view.nextIndex);
        assertEquals(2000, view.animatedNumber);
    }

    /** On the sport tab the view sits in a pager: a swipe across it moves the records, not the pages. */
    @Test
    public void aSwipeOnTheSportTabReachesTheView() throws Exception {
        StandInServer server = TestSupport.startOnFreshDb();
        try {
            // The user id and both device flags are committed before the fragment is added, so
            // they are in place when it starts.
            TestSupport.prefs().edit().putInt("uid", 7).putBoolean("DEVICE", true).putBoolean("BINDTREADMILL", true).commit();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFragment()).commitNow();
            View window = activity.getWindow().getDecorView();
            // Waits up to 10000 ms for the refresh header to exist and show the refresh-succeeded
            // text, so the data has loaded before the swipe.
            TestSupport.waitUntil(10000, () -> window.findViewById(R.id.state_tv) != null && activity.getString(R.string.refresh_succeed).equals(TestSupport.text(window, R.id.state_tv)));
            SportView sport = (SportView) activity.findViewById(R.id.sport);
            long t = SystemClock.uptimeMillis();
            // Four events 20 ms apart move x from 300 through 220 and 140 to 60 at y 250: a down,
            // two moves and an up, making one fast swipe to the left.
            for (int i = 0; i <= 3; i++)
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN
                        : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300 - 80 * i, 250, 0));
            finishAnimations();
            // The swipe must have moved the carousel on to index 2.
            assertEquals(2, sport.currentIndex);
        } finally {
            server.stop();
        }
    }
}
