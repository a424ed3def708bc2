package org.achartengine.c;

import android.graphics.Paint;

/** Stand-in for AChartEngine's simple series renderer: how one series is drawn. */
public class d_2 {
    public float valuesTextSize = 10;
    public int color = 0xff0000ff;
    public boolean displayValues;
    public Paint.Align valuesAlign = Paint.Align.CENTER;

    public void a(float size) {
        valuesTextSize = size;
    }

    public void a(int c) {
        color = c;
    }

    public void a(boolean display) {
        displayValues = display;
    }

    public void a(Paint.Align align) {
        valuesAlign = align;
    }
}
