// Stand-in for the AChartEngine charting library, which no registry serves: only what the app calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Draws each series as a line with a dot at each point, in its renderer's colour, scaled to the
 * renderer's axis ranges, over a grid when it is set.
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    /**
     * Unlike AChartEngine, which also draws axes, labels and a legend for a line chart, this stub
     * draws only the margins colour, a fixed ten-by-ten grid and the series lines with their dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(renderer.getMarginsColor());

        paint.setStyle(Paint.Style.STROKE);
        if (renderer.isShowGrid()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(1);
            for (int i = 0; i <= 10; i++) {
                canvas.drawLine(width * i / 10f, 0, width * i / 10f, height, paint);
                canvas.drawLine(0, height * i / 10f, width, height * i / 10f, paint);
            }
        }

        double xRange = renderer.getXAxisMax() - renderer.getXAxisMin();
        double yRange = renderer.getYAxisMax() - renderer.getYAxisMin();
        for (int s = 0; s < dataset.getSeries().size() && s < renderer.getSeriesRenderers().size(); s++) {
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRenderers().get(s);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            Path line = new Path();
            for (double[] point : dataset.getSeries().get(s).getPoints()) {
                float x = (float) ((point[0] - renderer.getXAxisMin()) / xRange * width);
                float y = (float) ((renderer.getYAxisMax() - point[1]) / yRange * height);
                if (line.isEmpty()) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                canvas.drawCircle(x, y, 3, paint);
            }
            canvas.drawPath(line, paint);
        }
    }
}
