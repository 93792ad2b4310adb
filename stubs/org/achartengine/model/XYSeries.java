// Stand-in for the AChartEngine charting library, which no registry serves: only what the app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A named series of (x, y) points. */
public class XYSeries {

    private final String title;
    private final List<double[]> points = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        points.add(new double[] {x, y});
    }

    public String getTitle() {
        return title;
    }

    public List<double[]> getPoints() {
        return points;
    }
}
