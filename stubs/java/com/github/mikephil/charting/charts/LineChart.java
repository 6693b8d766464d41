// Stand-in for MPAndroidChart (not served by the registries): a line chart; entries joined by
// straight lines, circles on the points when the data set asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Straight segments only; value labels and fills are not drawn, unlike MPAndroidChart.
        for (ILineDataSet set : mData.getDataSets()) {
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(line != null ? line.getLineWidth() : 1f);
            Entry previous = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e == null) continue;
                if (previous != null) {
                    canvas.drawLine(pixelX(previous.getX()), pixelY(previous.getY()), pixelX(e.getX()), pixelY(e.getY()), paint);
                }
                previous = e;
            }
            if (line != null && line.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                // Filled circles with no hole, unlike the library's default hollow-centre circles.
                paint.setColor(line.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e != null) canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), line.getCircleRadius(), paint);
                }
            }
        }
    }
}
