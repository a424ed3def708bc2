package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AChartEngine's XY series: the (x, y) points it is given. */
public class h {
    public final List<double[]> points = new ArrayList<double[]>();

    public void add(double x, double y) {
        points.add(new double[] {x, y});
    }
}
