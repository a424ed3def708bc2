/*
 * Exercises PullToRefreshLayout by feeding it raw touch events and stepping the main looper, then
 * checks its state field, pullDownY and header text. setUp builds the three children in code, in
 * header, content, footer order, and sizes the layout to 480 by 800. A listener records each
 * refresh or load-more call in calls, so the tests can check which callbacks fired. slideUntil
 * lets the slide timer run between steps.
 */
package com.android.mmj.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.mmj.sports.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    PullToRefreshLayout layout;
    final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new PullToRefreshLayout(context);
        layout.addView(LayoutInflater.from(context).inflate(R.layout.refresh_head, layout, false));
        layout.addView(new View(context));
        layout.addView(LayoutInflater.from(context).inflate(R.layout.load_more, layout, false));
        // Called by hand because the layout is built in code and no inflater calls it.
        layout.onFinishInflate();
        layout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("load");
            }
        });
        // An exact 480 by 800 measure and layout give the children real sizes before any touch
        // arrives.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    /**
     * Every event is one pointer at x 100 with down time 0; only the action and y change.
     */
    void touch(int action, float y) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    /** Lets the slide timer run until done holds, for at most 5 s. */
    static void slideUntil(BooleanSupplier done) throws InterruptedException {
        // Sleeping lets real time pass, and idle then runs whatever has been posted to the main
        // looper. The loop stops early once done holds; after 500 rounds it ends silently and
        // leaves the asserts to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    String headerText() {
        return ((TextView) layout.refreshView.findViewById(R.id.state_tv)).getText().toString();
    }

    @Test
    public void pullPastTheHeaderRefreshesAndASuccessSlidesItBack() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 100);
        // A 10 px move is not enough to leave INIT.
        touch(MotionEvent.ACTION_MOVE, 110);
        assertEquals(PullToRefreshLayout.INIT, layout.state);
        // Moves in steps of 20 from 130 to 390, 290 px of finger travel below the down at 100,
        // which must take the pull past the refresh point.
        for (int y = 130; y <= 400; y += 20) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        assertEquals(PullToRefreshLayout.RELEASE_TO_REFRESH, layout.state);
        assertEquals("Release to refresh", headerText());

        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(PullToRefreshLayout.REFRESHING, layout.state);
        assertEquals("[refresh]", calls.toString());
        // After release the header slides back, and the loop waits until pullDownY is no further
        // down than refreshDistance.
        slideUntil(() -> layout.pullDownY <= layout.refreshDistance);
        // While refreshing the header stays in view.
        assertTrue(layout.pullDownY > layout.refreshDistance / 2);

        // Result 0 is the success case: the header text and state image change at once.
        layout.refreshFinish(0);
        assertEquals("Refreshed", headerText());
        assertEquals(View.VISIBLE, layout.refreshStateImageView.getVisibility());
        // Advancing the looper clock by a second runs any delayed step before the header slides
        // away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        slideUntil(() -> layout.state == PullToRefreshLayout.INIT);
        assertEquals(0, layout.pullDownY, 0.001);
        assertEquals(PullToRefreshLayout.INIT, layout.state);
        assertEquals("Pull down to refresh", headerText());
    }

    @Test
    public void shortPullSnapsBackAndAFailedRefreshIsShown() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 100);
        // A 40 px pull falls short of the refresh point, so release must slide back to 0 without
        // calling the listener.
        touch(MotionEvent.ACTION_MOVE, 140);
        touch(MotionEvent.ACTION_UP, 140);
        slideUntil(() -> layout.pullDownY == 0);
        assertEquals(0, layout.pullDownY, 0.001);
        assertEquals(PullToRefreshLayout.INIT, layout.state);
        assertEquals("[]", calls.toString());

        // A refresh started by the screen itself, not by a pull, ends in place.
        layout.refreshFinish(1);
        // Result 1 is the failure case, and the state goes straight to DONE.
        assertEquals("Refresh failed", headerText());
        assertEquals(PullToRefreshLayout.DONE, layout.state);
    }
}
