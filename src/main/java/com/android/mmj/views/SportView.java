/*
 * Draws from state set by its setters: the records, two indices and the shown numbers. The show
 * methods animate one shown number from 0 over 600 ms through listener classes given this view.
 * moveNext and movePrevious run 300 ms size animations with end listeners and are blocked while
 * isAnimating is set. onSizeChanged sets the ball sizes, and onDraw needs currentIndex and
 * nextIndex to be valid in records.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.mmj.sports.R;
import com.android.mmj.sports.model.SportSample;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one sport record as a big ball (title, steps, calorie and time arcs, distance) and the
 * next record as a small ball. moveNext makes the next record current; movePrevious goes back one.
 */
public class SportView extends View {
    /**
     * The amounts that fill an arc, so 250 kcal draws a half circle.
     */
    static final float CALORIE_GOAL = 500, MINUTE_GOAL = 60;

    List<SportSample> records = new ArrayList<SportSample>();
    /**
     * moveNext copies nextIndex into currentIndex but leaves nextIndex unchanged; only setNext
     * changes it here.
     */
    int currentIndex, nextIndex;
    /**
     * Set when a move starts; while it is true, moveNext and movePrevious return at once.
     */
    boolean isAnimating;
    /**
     * ballSize and smallBallSize are the full diameters. The current sizes are what onDraw uses
     * now, and the animations change them.
     */
    int ballSize, smallBallSize, currentBallSize, currentSmallBallSize;
    /** Steps shown. */
    int animatedNumber;
    /** Calories and minutes shown; the arcs show them against their goals. */
    float primaryProgress, secondaryProgress;
    /** Distance shown, in km. */
    String animatedText = "0";
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF arc = new RectF();

    public SportView(Context context) {
        super(context);
    }

    public SportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<SportSample> list) {
        records = list;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void setNext(int index) {
        nextIndex = index;
    }

    public void setSteps(int steps) {
        animatedNumber = steps;
    }

    public void setCalories(int calories) {
        primaryProgress = calories;
    }

    public void setDistance(float distance) {
        // Stored as text; onDraw parses it back for %.2f formatting.
        animatedText = String.valueOf(distance);
    }

    public void setMinutes(int minutes) {
        secondaryProgress = minutes;
    }

    void showSteps(int steps) {
        // Each call starts a new animator from 0; an earlier one for the same number is not
        // stopped here.
        animate(ValueAnimator.ofInt(0, steps), new SportViewStepsListener(this));
    }

    void showCalories(int calories) {
        animate(ValueAnimator.ofFloat(0, calories), new SportViewCaloriesListener(this));
    }

    void showDistance(float distance) {
        animate(ValueAnimator.ofFloat(0, distance), new SportViewDistanceListener(this));
    }

    void showMinutes(int minutes) {
        animate(ValueAnimator.ofFloat(0, minutes), new SportViewMinutesListener(this));
    }

    private void animate(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
        animator.setDuration(600);
        animator.start();
    }

    /**
     * The small ball's record grows into the big ball.
     */
    public void moveNext() {
        if (isAnimating || records.isEmpty()) {
            return;
        }
        isAnimating = true;
        currentIndex = nextIndex;
        // The big ball grows from the small ball's size to full size.
        ValueAnimator animator = ValueAnimator.ofInt(smallBallSize, ballSize);
        animator.addUpdateListener(new SportViewSwingGrowListener(this));
        animator.addListener(new SportViewSwingEndListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * The previous record bounces in as the big ball.
     */
    public void movePrevious() {
        if (isAnimating || records.isEmpty()) {
            return;
        }
        isAnimating = true;
        // Wraps backward, so index 0 of 5 gives (0 + 4) % 5 = 4.
        currentIndex = (currentIndex + records.size() - 1) % records.size();
        ValueAnimator animator = ValueAnimator.ofInt(0, ballSize);
        animator.addUpdateListener(new SportViewBounceGrowListener(this));
        animator.addListener(new SportViewBounceEndListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /** Swipes move through the records, so a pager around it leaves them to this view. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Returns true for any direction or position.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, 1080×900 gives ballSize 540 and smallBallSize 180. The drawn sizes are
        // reset to match.
        ballSize = Math.min(w, h) * 3 / 5;
        smallBallSize = ballSize / 3;
        currentBallSize = ballSize;
        currentSmallBallSize = smallBallSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (records.isEmpty()) {
            return;
        }
        // The big ball is centred at 40% of the width, and its radius follows the animated
        // currentBallSize.
        float cx = getWidth() * 0.4f, cy = getHeight() / 2f, r = currentBallSize / 2f;
        SportSample current = records.get(currentIndex);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(current.getColor());
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r / 4);
        canvas.drawText(current.getTitle(), cx, cy - r / 3, paint);
        paint.setTextSize(r / 2.5f);
        canvas.drawText(String.valueOf(animatedNumber), cx, cy + r / 8, paint);
        paint.setTextSize(r / 5);
        canvas.drawText(getContext().getString(R.string.step), cx, cy + r / 2, paint);

        // The rings are sized from ballSize, not currentBallSize, so they stay still while the
        // ball animates. The calorie ring sits 12 px out and the minute ring 14 px further.
        float ring = ballSize / 2f + 12;
        arc.set(cx - ring, cy - ring, cx + ring, cy + ring);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(255, 102, 51));
        // The arc starts at the top (-90°) and runs clockwise. For example, 250 of 500 draws 180°,
        // and min caps it at a full circle.
        canvas.drawArc(arc, -90, 360 * Math.min(1, primaryProgress / CALORIE_GOAL), false, paint);
        arc.inset(-14, -14);
        paint.setColor(Color.rgb(51, 153, 255));
        canvas.drawArc(arc, -90, 360 * Math.min(1, secondaryProgress / MINUTE_GOAL), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 20f);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.LEFT);
        float tx = getWidth() * 0.72f, line = getHeight() / 12f;
        // The distance shows two decimals, calories are cut to whole numbers, and minutes become
        // hours, so 90 shows 1.5.
        canvas.drawText(String.format("%.2f ", Float.parseFloat(animatedText)) + getContext().getString(R.string.km), tx, cy + line, paint);
        canvas.drawText((int) primaryProgress + " " + getContext().getString(R.string.kcal), tx, cy + 2 * line, paint);
        canvas.drawText(String.format("%.1f ", secondaryProgress / 60) + getContext().getString(R.string.hour), tx, cy + 3 * line, paint);

        // The next record is drawn as a small ball at 85% of the width and a quarter of the
        // height.
        SportSample next = records.get(nextIndex);
        float sx = getWidth() * 0.85f, sy = getHeight() * 0.25f, sr = currentSmallBallSize / 2f;
        paint.setColor(next.getColor());
        canvas.drawCircle(sx, sy, sr, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sr / 2);
        canvas.drawText(next.getTitle(), sx, sy + sr / 6, paint);
    }
}
