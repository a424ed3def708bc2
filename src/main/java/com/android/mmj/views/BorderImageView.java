/*
 * Draws the normal image inside a rounded-rectangle clip, then strokes a border over the same
 * shape after the clip is removed. The radius and border come from XML attributes; the
 * one-argument constructor leaves no border and fully rounded corners.
 */
package com.android.mmj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.mmj.sports.R;

/**
 * An image clipped to a rounded rectangle of the given radius (a circle without one) with a
 * border.
 */
public class BorderImageView extends ImageView {
    float borderWidth, radius;
    int borderColor = Color.WHITE;
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Path clip = new Path();
    final RectF rect = new RectF();

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView);
        borderWidth = a.getDimension(R.styleable.BorderImageView_borderwidth, 0);
        borderColor = a.getColor(R.styleable.BorderImageView_bordercolor, borderColor);
        radius = a.getDimension(R.styleable.BorderImageView_radius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // A radius of 0 uses half the shorter side, so a 100x100 view clips to a circle and a
        // 200x100 view to a pill shape.
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.save();
        // save and restore confine the clip to the image, so the border drawn afterwards is not
        // cut by it.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // Insetting by half the width keeps the whole stroke inside the view; for example, a
            // 4px border is centred 2px in. rect is set again at the start of each draw, so the
            // inset does not build up.
            rect.inset(borderWidth / 2, borderWidth / 2);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
