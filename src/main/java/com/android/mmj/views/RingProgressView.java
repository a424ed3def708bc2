/*
 * Draws a ring of 90 dot bitmaps, 4 degrees apart, starting at 12 o'clock: a full ring of dark
 * dots, with light dots drawn over them for the fraction held in progress. Size comes from the
 * screen width, not from layout: the radius is 0.34 of the width and the height is 2.4 radii.
 * setImage picks the light dot's color by type and rebuilds bitmaps and paints; setProgress stores
 * the value and redraws.
 */
package com.android.mmj.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.mmj.sports.R;

/**
 * 进度功能
 * 环形粒子
 * 自定义控件加入到布局使用
 */

public class RingProgressView extends View {
    //当前的进度
    public float progress;
    /**
     * Ring center; centerY is 1.2 radii, half the measured height, so the ring sits vertically
     * centered.
     */
    private float centerX, centerY;
    /**
     * Screen width in pixels, used as the measured width.
     */
    private int width;
    //进度条半径
    private float radius;
    //阴影画笔
    private Paint shadowPaint;
    //背景画笔
    private Paint trackPaint;
    //外部的框
    private RectF outerRect;
    //临时框
    private RectF tempRect;
    /**
     * Light dot color: 1 is green (the default), 2 plain, 3 yellow, 4 red; any other value falls
     * back to plain.
     */
    private int type=1;
    //间断点，用于实现进度条
    private Bitmap darkBitmap, lightBitmap;
    /**
     * Reused for every dot; setRotate resets it on each iteration before the translate.
     */
    private Matrix matrix;
    private PaintFlagsDrawFilter drawFilter;
    /**
     * Stored so that setImage can rerun initPaints later.
     */
    Context context;
    AttributeSet attributeSet;
    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //申请画笔
        initPaints(context, attrs);

        this.context=context;
        this.attributeSet=attrs;
    }

    /**
     * 获取进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // Values of 1 or more draw a full ring, because drawRingBitmaps caps at 1; postInvalidate
        // may be called off the UI thread.
        this.progress = progress;
        postInvalidate();
    }

    /**
     * 设置不同进度的图片
     */
    public void setImage(int type){
        // Unlike setType, which only stores the value, this rebuilds the bitmaps, so the new color
        // appears on the next draw.
        this.type=type;
        initPaints(context,attributeSet);
    }
    public int getType() {
        return type;
    }
    public void setType(int type){
        this.type=type;
    }
    public Bitmap getImage(){
        // Plain light dot is the fallback for types outside 1 to 4.
        int drawableId=R.drawable.point_light;
        if(type==1){
            drawableId=R.drawable.point_light_green;
        }else if(type==2){
            drawableId=R.drawable.point_light;
        }else if(type==3){
            drawableId=R.drawable.point_light_yellow;
        }else if(type==4){
            drawableId=R.drawable.point_light_red;
        }

        return BitmapFactory.decodeResource(getResources(),drawableId);
    }

    /**
     * 重置控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs: a 1080px screen gives radius 367.2, so the view
        // measures 1080 x 881 after truncation.
        setMeasuredDimension(width, (int) (radius * 2.4f));
    }

    //初始化画笔
    private void initPaints(Context context, AttributeSet attrs) {
        //获取宽度像素
        width = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division happens before widening, so an odd width of 1081 gives centerX 540.
        centerX = width / 2;

        lightBitmap = getImage();
        lightBitmap = Bitmap.createBitmap(lightBitmap);
        darkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_dark);
        darkBitmap = Bitmap.createBitmap(darkBitmap);
        matrix = new Matrix();

        // Example: width 1080 gives radius 367.2 and centerY 440.64.
        radius = width * .34f;
        centerY = radius * 2.4f / 2;
        //框
        outerRect = new RectF(
                centerX - radius,
                radius,
                centerX + radius,
                centerY + radius
        );
        //阴影画笔
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setColor(Color.parseColor("#55000000"));
        shadowPaint.setDither(true);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setStrokeWidth(50);
        shadowPaint.setAntiAlias(true);//抗锯齿

        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#efefef"));
        trackPaint.setDither(true);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);
        trackPaint.setStrokeWidth(50);
        trackPaint.setAntiAlias(true);//抗锯齿

        // Sets the anti-alias flag on every draw made through the canvas, including the dot
        // bitmaps drawn with a null paint.
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG);
        tempRect = new RectF();
    }

    /**
     * 转换到弧度
     */
    float toRadians(float degree) {
        // Example: 180 degrees gives PI, and 90 gives PI/2.
        return (float) ((degree / 180) * Math.PI);
    }

    //绘画进度条
    @Override
    protected void onDraw(Canvas canvas) {
        // The dark ring is drawn first at m = 1 so all 90 dots show, then the light dots cover the
        // first progress portion of it.
        canvas.setDrawFilter(drawFilter);
        //进度条分为两个部分，
        // 一个是固定的，不随进度变化而变化
        //另一个是实时跟随进度变化的
        drawRingBitmaps(darkBitmap, canvas, 1f);//画暗色背景
        drawRingBitmaps(lightBitmap, canvas, progress);//画亮色背景
        super.onDraw(canvas);
    }

    /**
     * 按给定进度沿圆环绘制图像
     */
    void drawRingBitmaps(Bitmap bitmap, Canvas canvas, float m) {
        //整圈共90个点
        m = Math.round(90 * (m >= 1 ? 1 : m));
        //从-90(12点位置)开始，每次加4度(每次增加一个点)
        //直到-90+m*4度位置结束，
        for (int i = 0; i < m; i++) {
            // m counts the dots to draw: progress 0.5 rounds to 45, covering 12 o'clock to 6
            // o'clock, and negative progress draws none. The degree runs from -90 to 266, and each
            // branch puts the dot on the circle. At i = 15 the degree is -30, and sin(60) = 0.866
            // and cos(60) = 0.5 place the dot at (cx + 0.866r, cy - 0.5r).
            float degree = i * 4 - 90;//要运动到的位置
            // setRotate replaces the previous dot's transform; postTranslate then moves the
            // rotated bitmap so its top-left corner lands on the circle.
            matrix.setRotate(degree);//设置角度转向
            if (degree < 0 && degree > -90) {
                //12~3点方向移动
                matrix.postTranslate(centerX + radius * Math.abs((float) Math.sin(toRadians(degree + 90))), centerY - radius * Math.abs((float) Math.cos(toRadians(degree + 90))));
            } else if (degree > 0 && degree < 90) {
                //3~6点方向移动
                matrix.postTranslate(centerX + radius * Math.abs((float) Math.sin(toRadians(degree + 90))), centerY + radius * Math.abs((float) Math.cos(toRadians(degree + 90))));
            } else if (degree > 180 && degree < 270) {
                //9~12点方向移动
                matrix.postTranslate(centerX - radius * Math.abs((float) Math.sin(toRadians(degree - 90))), centerY - radius * Math.abs((float) Math.cos(toRadians(degree - 90))));
            } else if (degree > 90 && degree < 180) {
                //6~9点方向移动
                matrix.postTranslate(centerX - radius * Math.abs((float) Math.sin(toRadians(degree - 90))), centerY + radius * Math.abs((float) Math.cos(toRadians(degree - 90))));
            } else if (degree == 0) {
                //3点方向移动
                matrix.postTranslate(centerX + radius, centerY);
            } else if (degree == 180) {
                //9点方向
                matrix.postTranslate(centerX - radius, centerY);
            } else if (degree == -90) {
                //12点方向
                matrix.postTranslate(centerX, centerY - radius);
            } else if (degree == 90) {
                //6点方向
                matrix.postTranslate(centerX, centerY + radius);
            }
            // A null paint uses default settings; smoothing comes from the canvas draw filter.
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }


}
