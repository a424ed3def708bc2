/*
 * Draws only each series' bars, the optional value texts, the two axes and the renderer's text x
 * labels. Unlike AChartEngine's bar chart, it draws no legend, grid or y-axis labels, and it never
 * reads the bar spacing, zoom, pan or margin colour settings.
 */
package org.achartengine.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.b.g;
import org.achartengine.b.h;
import org.achartengine.c.d_2;
import org.achartengine.c.e;

/** Stand-in for AChartEngine's bar chart: a View drawing the dataset's bars with the renderer's settings. */
public class b_2 extends View {
    public enum a_2 { DEFAULT }

    final g dataset;
    final e renderer;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context, g dataset, e renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = renderer.margins;
        float left = margins[1], top = margins[0], right = getWidth() - margins[3];
        float bottom = getHeight() - margins[2] - (renderer.showLabels ? renderer.labelsSize * 1.5f : 0);
        double maxY = 0, maxX = 0;
        for (h series : dataset.series) {
            for (double[] p : series.points) {
                maxY = Math.max(maxY, p[1]);
                maxX = Math.max(maxX, p[0]);
            }
        }
        double x0 = Double.isNaN(renderer.xMin) ? 0.5 : renderer.xMin;
        double x1 = Double.isNaN(renderer.xMax) ? maxX + 0.5 : renderer.xMax;
        double y0 = Double.isNaN(renderer.yMin) ? 0 : renderer.yMin;
        double y1 = maxY > y0 ? maxY * 1.1 : y0 + 1;
        float sx = (float) ((right - left) / (x1 - x0)), sy = (float) ((bottom - top) / (y1 - y0));
        float half = renderer.barWidth > 0 ? renderer.barWidth / 2 : sx / 4;
        for (int i = 0; i < dataset.series.size(); i++) {
            d_2 seriesRenderer = renderer.d() > 0 ? renderer.a(i % renderer.d()) : new d_2();
            paint.setTextAlign(seriesRenderer.valuesAlign);
            paint.setTextSize(seriesRenderer.valuesTextSize);
            for (double[] p : dataset.series.get(i).points) {
                float cx = left + (float) (p[0] - x0) * sx, cy = bottom - (float) (p[1] - y0) * sy;
                paint.setColor(seriesRenderer.color);
                canvas.drawRect(cx - half, cy, cx + half, bottom, paint);
                if (seriesRenderer.displayValues) {
                    canvas.drawText(String.valueOf(p[1]), cx, cy - 4, paint);
                }
            }
        }
        if (renderer.showAxes) {
            paint.setColor(renderer.axesColor);
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (renderer.showLabels) {
            paint.setColor(renderer.xLabelsColor);
            paint.setTextSize(renderer.labelsSize);
            paint.setTextAlign(renderer.xLabelsAlign);
            for (int k = 0; k < renderer.xLabels.size(); k++) {
                float cx = left + (float) (renderer.xLabels.keyAt(k) - x0) * sx;
                canvas.drawText(renderer.xLabels.valueAt(k), cx, bottom + renderer.labelsSize * 1.2f, paint);
            }
        }
    }
}
