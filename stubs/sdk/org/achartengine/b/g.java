package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AChartEngine's XY multiple series dataset. */
public class g {
    public final List<h> series = new ArrayList<h>();

    public void a() {
        series.clear();
    }

    public void a(h s) {
        series.add(s);
    }
}
