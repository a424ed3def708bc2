/*
 * TextView that counts from a derived start value up to a target. setValue sets the target,
 * computes the start and picks integer or float mode; setDuration sets the length; start launches
 * a ValueAnimator whose update listener writes every frame and, on the last one, resets animating
 * and calls endListener. While a run is active, further start calls are ignored.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

@SuppressLint("NewApi")
public class CountingTextView extends TextView implements AnimatedCounter {
    private static final int MODE_DEFAULT = 0x00000000;
    private static final int MODE_INTEGER = 0x00000001;
    private long durationMillis = 1500;
    private float startValue, targetValue;
    // 2 表示浮点递增
    private int mode = 2;

    /**
     * Holds 1 while a count runs and 0 otherwise; the update listeners set it back to 0.
     */
    int animating = 0;

    public CountingTextView(Context context) {
        super(context);
    }

    OnCountEndListener endListener = null;    //计数终点监听器

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isAnimating() {
        return animating == 1;
    }

    private void animateFloat() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, targetValue);
        valueAnimator.setDuration(durationMillis);
        valueAnimator.addUpdateListener(new CountingFloatUpdateListener(CountingTextView.this));
        valueAnimator.start();
    }

    private void animateInt() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) startValue, (int) targetValue);
        valueAnimator.setDuration(durationMillis);
        valueAnimator.addUpdateListener(new CountingIntUpdateListener(CountingTextView.this));
        valueAnimator.start();
    }

    /**
     * Index i holds the largest number with i+1 digits; Integer.MAX_VALUE ends the table, so
     * digitCount never reads past it.
     */
    static final int[] THRESHOLDS = new int[]
            {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999,
                    Integer.MAX_VALUE};

    /**
     * Example: 12345 passes 9, 99, 999 and 9999, stops at 99999 with i = 4, and gives 5; zero and
     * negatives give 1.
     */
    static int digitCount(int number) {
        int i = 0;
        // 与THRESHOLDS中的数字一一比较，数字大于当前值时计数一次，
        // 在比较完后 i+1，就得到数字的位数
        while (number > THRESHOLDS[i])
            i++;
        //返回位数
        return i + 1;
    }

    DecimalFormat format = new DecimalFormat("##0.00");

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // format is set again here; its field already holds it for views built in code. The
        // pattern always shows two decimals: 3.5 gives "3.50".
        format = new DecimalFormat("##0.00");
    }

    @Override
    public void start() {
        if (!isAnimating()) {
            animating = 1;
            if (mode == MODE_INTEGER) {    //整数递增
                animateInt();
            } else {    // 浮点递增
                animateFloat();
            }
        }
    }

    @Override
    public CountingTextView setValue(float value) {
        targetValue = value;
        mode = 2;
        if (value > 1000) {
            // Above 1000 the count starts 10^(digits-2) below the target: 2500.7 truncates to
            // 2500, which has four digits, so the count starts at 2400.7.
            startValue = value - (float) Math.pow(10, digitCount((int) value) - 2);
        } else {
            // Up to 1000 the count starts at half the target: 500 starts at 250.
            startValue = value / 2f;
        }
        return this;
    }

    @Override
    public CountingTextView setValue(int value) {
        targetValue = value;
        mode = MODE_INTEGER;
        if (value > 1000) {
            startValue = value - (float) Math.pow(10, digitCount(value) - 2);
        } else {
            // Integer division applies here, so 7 starts at 3; 12345 starts at 11345 through the
            // branch above.
            startValue = value / 2;
        }
        return this;
    }

    @Override
    public CountingTextView setDuration(long ms) {
        this.durationMillis = ms;
        return this;
    }

    @Override
    public void setOnEnd(OnCountEndListener listener) {
        this.endListener = listener;
    }

    public interface OnCountEndListener {    // 数字计数完毕的监听器
        void onEnd();
    }
}
