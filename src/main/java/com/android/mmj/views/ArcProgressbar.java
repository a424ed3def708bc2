/*
 * Draws a gauge: an optional filled disc, a background track and, over the same oval, a coloured
 * arc sized to the progress. An optional dot marks the arc's end, and the weight number and a
 * label sit in the centre. Styles are read from XML attributes once. setProgress and
 * setWeightValue store a value and invalidate, so onDraw always reads the latest pair.
 */
package com.android.mmj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.mmj.sports.R;

/**
 * A 270-degree arc filled to the progress (0 to 100), with the weight value in its middle.
 */
public class ArcProgressbar extends View {
    /**
     * Android angles run clockwise from three o'clock, so the arc starts at bottom left (135) and
     * ends at bottom right (135 + 270 = 405, i.e. 45), leaving the gap at the bottom.
     */
    static final float START = 135, SWEEP = 270;
    float bgStrokeWidth, barStrokeWidth, diameter;
    int bgColor, barColor, smallBgColor;
    boolean showSmallBg, showMoveCircle;
    int progress;
    double weightValue;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF oval = new RectF();

    public ArcProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressbar);
        bgStrokeWidth = a.getDimension(R.styleable.ArcProgressbar_bgStrokeWidth, 20);
        barStrokeWidth = a.getDimension(R.styleable.ArcProgressbar_barStrokeWidth, 20);
        bgColor = a.getColor(R.styleable.ArcProgressbar_bgColor, 0xffdddddd);
        barColor = a.getColor(R.styleable.ArcProgressbar_barColor, 0xffff7a3d);
        smallBgColor = a.getColor(R.styleable.ArcProgressbar_smallBgColor, 0xfff4f4f4);
        // A value of 0 means no fixed size; onDraw then fits the circle to the view.
        diameter = a.getDimension(R.styleable.ArcProgressbar_diameter, 0);
        showSmallBg = a.getBoolean(R.styleable.ArcProgressbar_showSmallBg, true);
        showMoveCircle = a.getBoolean(R.styleable.ArcProgressbar_showMoveCircle, true);
        a.recycle();
    }

    public void setWeightValue(double value) {
        weightValue = value;
        invalidate();
    }

    public void setProgress(int value) {
        // Values are clamped, so 120 draws as 100 and -5 as 0.
        progress = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(bgStrokeWidth, barStrokeWidth);
        // Without a fixed diameter, the circle fits the shorter side minus the thicker stroke at
        // both ends. For example, a 300x400 view with 20px strokes gives d = 260 and r = 130,
        // keeping the stroke inside the view.
        float d = diameter > 0 ? diameter : Math.min(getWidth(), getHeight()) - stroke * 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = d / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.FILL);
        if (showSmallBg) {
            paint.setColor(smallBgColor);
            // The disc radius r - stroke keeps the disc inside the ring.
            canvas.drawCircle(cx, cy, r - stroke, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(bgStrokeWidth);
        paint.setColor(bgColor);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        // Progress 50 gives a sweep of 135 degrees, ending at the top of the arc (270 degrees);
        // the float SWEEP keeps small values from truncating, so progress 1 gives 2.7.
        float sweep = SWEEP * progress / 100;
        paint.setStrokeWidth(barStrokeWidth);
        paint.setColor(barColor);
        canvas.drawArc(oval, START, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        if (showMoveCircle) {
            double end = Math.toRadians(START + sweep);
            // The dot sits at the arc's end point on the circle, is still painted in barColor and
            // has a radius equal to the bar stroke width.
            canvas.drawCircle(cx + r * (float) Math.cos(end), cy + r * (float) Math.sin(end), barStrokeWidth, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 3);
        // The number is also drawn in barColor, because the colour changes to grey only for the
        // label; a double prints as, e.g., "65.0". Text sizes follow r, so with r = 130 the number
        // is about 43px and the label about 19px.
        canvas.drawText(String.valueOf(weightValue), cx, cy + r / 8, paint);
        paint.setTextSize(r / 7);
        paint.setColor(Color.GRAY);
        canvas.drawText(getContext().getString(R.string.current_weight), cx, cy + r / 2, paint);
    }
}
