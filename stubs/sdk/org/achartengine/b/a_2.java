package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AChartEngine's category series: one value per category. */
public class a_2 {
    final String title;
    final List<Double> values = new ArrayList<Double>();

    public a_2(String title) {
        this.title = title;
    }

    public void a(double value) {
        values.add(value);
    }

    public void b() {
        values.clear();
    }

    /** The values as XY points, category k at x = k + 1. */
    public h d() {
        h series = new h();
        for (int k = 0; k < values.size(); k++) {
            series.add(k + 1, values.get(k));
        }
        return series;
    }
}
