// Stand-in for the AChartEngine charting library, which no registry serves: only what the app calls.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/** How one series is drawn: this stand-in draws a line in its colour and width, no more. */
public class XYSeriesRenderer {

    private int color;
    private float lineWidth = 1;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDisplayBoundingPoints(boolean display) {
    }

    public void setPointStyle(PointStyle style) {
    }

    public void setPointStrokeWidth(float width) {
    }
}
