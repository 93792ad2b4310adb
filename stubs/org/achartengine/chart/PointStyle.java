// Stand-in for the AChartEngine charting library, which no registry serves: only what the app calls.
package org.achartengine.chart;

public enum PointStyle {
    DIAMOND
}
