// Stand-in for MPAndroidChart (not served by the registries): a plain chart view. It keeps the data,
// components and marker it is given (a test reads them back) and draws them simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private IMarker marker;
    private Highlight highlighted;
    private boolean touchEnabled = true;
    private float extraLeft, extraTop, extraRight, extraBottom;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /**
     * Redraws at once with no animation, unlike MPAndroidChart, which animates over the given
     * durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    /** Selects the entry at x in the given data set (the marker then shows it); -1 clears. */
    public void highlightValue(float x, int dataSetIndex) {
        highlighted = null;
        if (mData != null && dataSetIndex >= 0) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
            if (set != null) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Needs an exact x match, while the library picks the entry closest to x.
                    if (e != null && e.getX() == x) {
                        highlighted = new Highlight(e.getX(), e.getY(), dataSetIndex);
                        if (marker != null) marker.refreshContent(e, highlighted);
                        break;
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || mData.getEntryCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a finger lift highlights, and only in the first data set at the rounded x,
            // unlike the library's nearest-entry touch search.
            float x = Math.round(xValueAt(event.getX()));
            highlightValue(x, 0);
        }
        return true;
    }

    /**
     * Children are never laid out, unlike MPAndroidChart, which lays each over the whole view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    protected float contentLeft() {
        return getPaddingLeft() + extraLeft;
    }

    protected float contentTop() {
        return getPaddingTop() + extraTop;
    }

    protected float contentRight() {
        return getWidth() - getPaddingRight() - extraRight;
    }

    protected float contentBottom() {
        return getHeight() - getPaddingBottom() - extraBottom - (xAxis.isEnabled() ? xAxis.getTextSize() * 2 : 0);
    }

    protected float minY() {
        return Math.min(0f, mData.getYMin());
    }

    protected float pixelX(float x) {
        float from = mData.getXMin() - 0.5f;
        float span = mData.getXMax() + 0.5f - from;
        return contentLeft() + (x - from) / span * (contentRight() - contentLeft());
    }

    protected float xValueAt(float px) {
        float from = mData.getXMin() - 0.5f;
        float span = mData.getXMax() + 0.5f - from;
        return from + (px - contentLeft()) / (contentRight() - contentLeft()) * span;
    }

    protected float pixelY(float y) {
        float span = mData.getYMax() - minY();
        if (span <= 0f) span = 1f;
        return contentBottom() - (y - minY()) / span * (contentBottom() - contentTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
        // Legend and description are kept but never drawn, unlike the library.
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e == null) continue;
                String label = xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis);
                canvas.drawText(label, pixelX(e.getX()), getHeight() - getPaddingBottom(), paint);
            }
        }
        if (marker != null && highlighted != null) {
            marker.draw(canvas, pixelX(highlighted.getX()), pixelY(highlighted.getY()));
        }
    }

    protected abstract void drawData(Canvas canvas);
}
