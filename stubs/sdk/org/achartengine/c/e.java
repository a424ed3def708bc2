package org.achartengine.c;

import android.graphics.Paint;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AChartEngine's XY multiple series renderer: keeps the settings it is given. */
public class e {
    public final SparseArray<String> xLabels = new SparseArray<String>();
    public final List<d_2> renderers = new ArrayList<d_2>();
    public float barWidth, axisTitleSize, titleSize, labelsSize = 10, legendSize, zoomRate;
    public double barSpacing, xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN;
    public int axesColor, labelsColor, xLabelCount, yLabelCount, yLabelsColor, xLabelsColor, marginsColor;
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public int[] margins = {20, 30, 10, 20};
    public boolean zoomX, zoomY, inScroll, showAxes = true, showLabels = true, applyBackground,
            showLegend, showGridX, fitLegend, panX, panY, clickEnabled;

    public void b(int x, String label) { xLabels.put(x, label); }
    public void b(d_2 r) { renderers.remove(r); }
    public void a(d_2 r) { renderers.add(r); }
    public int d() { return renderers.size(); }
    public d_2 a(int i) { return renderers.get(i); }
    public void i(float w) { barWidth = w; }
    public void g(double s) { barSpacing = s; }
    public void g(float s) { axisTitleSize = s; }
    public void a(float s) { titleSize = s; }
    public void b(float s) { labelsSize = s; }
    public void c(float s) { legendSize = s; }
    public void a(double v) { xMin = v; }
    public void b(double v) { xMax = v; }
    public void c(double v) { yMin = v; }
    public void c(int c) { axesColor = c; }
    public void d(int c) { labelsColor = c; }
    public void r(int n) { xLabelCount = n; }
    public void u(int n) { yLabelCount = n; }
    /**
     * One colour serves every y axis here and the axis index is ignored; AChartEngine keeps a
     * separate y label colour for each scale.
     */
    public void a(int axis, int c) { yLabelsColor = c; }
    public void a(Paint.Align a) { xLabelsAlign = a; }
    public void A(int c) { xLabelsColor = c; }
    public void a(int[] m) { margins = m; }
    public void v(int c) { marginsColor = c; }
    public void b(boolean x, boolean y) { zoomX = x; zoomY = y; }
    public void e(float r) { zoomRate = r; }
    public void p(boolean b) { inScroll = b; }
    public void b(boolean b) { showAxes = b; }
    public void c(boolean b) { showLabels = b; }
    public void a(boolean b) { applyBackground = b; }
    public void h(boolean b) { showLegend = b; }
    public void d(boolean b) { showGridX = b; }
    public void i(boolean b) { fitLegend = b; }
    public void a(boolean x, boolean y) { panX = x; panY = y; }
    public void o(boolean b) { clickEnabled = b; }
}
