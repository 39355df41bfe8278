// Stand-in for MPAndroidChart 3.0.3 BarChart (draws plain bars, stacked or grouped, scaled to the highest value; no axes, labels or zoom)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private float mXMin, mXMax, mLeft, mRight;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getBarData() {
        return mData;
    }

    // Shadows, zoom, borders, grid background and value labels are not drawn by this stand-in.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    // Bars always fit: the x range is widened by half a bar on each side.
    public void setFitBars(boolean enabled) {
    }

    /** Puts the i-th bars of all data sets side by side in group i, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float width = mData.getBarWidth();
        float groupWidth = mData.getDataSetCount() * (width + barSpace) + groupSpace;
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + (groupSpace + barSpace + width) / 2f + j * (width + barSpace));
            }
        }
        invalidate();
    }

    @Override
    protected Entry entryFor(float x, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = mData.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (Math.abs(set.getEntryForIndex(i).getX() - x) <= mData.getBarWidth() / 2f) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected void onTap(float px, float py) {
        float x = mXMin + (px - mLeft) / (mRight - mLeft) * (mXMax - mXMin);
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            if (entryFor(x, j) != null) {
                // Only the listener is told; unlike the library, no highlight is drawn over the
                // chosen bar.
                highlightValue(x, j);
                return;
            }
        }
        highlightValue(x, -1);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        // Unlike the library, the y range starts at zero and reaches the highest value, or the
        // lowest if it is negative, so an axis minimum or top space set on YAxis changes nothing.
        float half = mData.getBarWidth() / 2f, yMin = 0f, yMax = 0f;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mLeft = left;
        mRight = right;
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX() - half);
                mXMax = Math.max(mXMax, e.getX() + half);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float xScale = (right - left) / (mXMax - mXMin), yScale = (bottom - top) / (yMax > yMin ? yMax - yMin : 1f);
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = left + (e.getX() - half - mXMin) * xScale, r = l + 2 * half * xScale;
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float base = 0f;
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(e.getYVals() != null ? k : i));
                    float from = bottom - (base - yMin) * yScale, to = bottom - (base + vals[k] - yMin) * yScale;
                    canvas.drawRect(l, Math.min(from, to), r, Math.max(from, to), mPaint);
                    base += vals[k];
                }
            }
        }
    }
}
