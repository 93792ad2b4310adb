// Stand-in for the AChartEngine charting library, which no registry serves: only what the app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(int index, XYSeries xySeries) {
        series.add(index, xySeries);
    }

    public List<XYSeries> getSeries() {
        return series;
    }
}
