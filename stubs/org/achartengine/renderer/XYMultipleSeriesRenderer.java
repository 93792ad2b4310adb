// Stand-in for the AChartEngine charting library, which no registry serves: only what the app calls.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart's axes and its series renderers. This stand-in draws the axis ranges, the background
 * (margins) colour and a grid; pan, titles, labels and legend are left out.
 */
public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private int marginsColor;
    private double xMin, xMax, yMin, yMax;
    private boolean showGrid;

    public void addSeriesRenderer(int index, XYSeriesRenderer renderer) {
        renderers.add(index, renderer);
    }

    public List<XYSeriesRenderer> getSeriesRenderers() {
        return renderers;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setXAxisMin(double min) {
        xMin = min;
    }

    public double getXAxisMin() {
        return xMin;
    }

    public void setXAxisMax(double max) {
        xMax = max;
    }

    public double getXAxisMax() {
        return xMax;
    }

    public void setYAxisMin(double min) {
        yMin = min;
    }

    public double getYAxisMin() {
        return yMin;
    }

    public void setYAxisMax(double max) {
        yMax = max;
    }

    public double getYAxisMax() {
        return yMax;
    }

    public void setXLabels(int labels) {
    }

    public void setYLabels(int labels) {
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setXTitle(String title) {
    }

    public void setYTitle(String title) {
    }

    public void setShowLabels(boolean show) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setShowCustomTextGrid(boolean show) {
    }
}
