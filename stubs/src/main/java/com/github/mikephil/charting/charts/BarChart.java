// Stand-in for MPAndroidChart 3.0.3 BarChart (draws plain bars, stacked or grouped, with x labels; zoom and value labels are not offered)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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
    private boolean mDrawBarShadow;
    private float mXMin, mXMax, mYMin, mYMax;
    private final RectF mBar = new RectF();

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

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    // Zoom, borders, grid background and value labels are not drawn by this stand-in.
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

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected Entry entryFor(float x, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = mData.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (Math.abs(e.getX() - x) <= mData.getBarWidth() / 2f) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected void onTap(float px, float py) {
        if (mData == null || mXMax <= mXMin) {
            highlightValue(px, -1);
            return;
        }
        float x = mXMin + (px - mContent.left) / mContent.width() * (mXMax - mXMin);
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            if (entryFor(x, j) != null) {
                highlightValue(x, j);
                return;
            }
        }
        highlightValue(x, -1);
    }

    private float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        float yMin = 0f, yMax = 0f;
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
        if (mXMin > mXMax) {
            return;
        }
        if (mXAxis.hasCustomMinimum()) {
            mXMin = Math.min(mXAxis.getAxisMinimum(), mXMin);
        }
        mYMin = mAxisLeft.hasCustomMinimum() ? mAxisLeft.getAxisMinimum() : yMin;
        mYMax = yMax + (yMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }

        float d = getResources().getDisplayMetrics().density;
        boolean labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (labels) {
            mPaint.setTextSize(mXAxis.getTextSize() * d);
            mContent.bottom -= mPaint.getTextSize() + 4 * d;
        }

        mPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < mData.getDataSetCount(); j++) {
            IBarDataSet set = mData.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half), right = px(e.getX() + half);
                if (mDrawBarShadow) {
                    mPaint.setColor(0x22000000);
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mPaint.setColor(set.getColor(i));
                    drawBar(canvas, left, right, 0f, e.getY());
                } else {
                    float base = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        mPaint.setColor(set.getColor(k));
                        drawBar(canvas, left, right, base, base + vals[k]);
                        base += vals[k];
                    }
                }
                if (mHighlight != null && mHighlight.getDataSetIndex() == j && Math.abs(mHighlight.getX() - e.getX()) <= half) {
                    mPaint.setColor(0x40000000);
                    drawBar(canvas, left, right, 0f, e.getY());
                }
            }
        }

        if (labels && mData.getDataSetCount() > 0) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTypeface(mXAxis.getTypeface());
            mPaint.setTextAlign(Paint.Align.CENTER);
            IBarDataSet first = mData.getDataSetByIndex(0);
            for (int i = 0; i < first.getEntryCount(); i++) {
                float x = first.getEntryForIndex(i).getX();
                float value = mXAxis.isCenterAxisLabelsEnabled() ? (float) Math.floor(x) : x;
                float at = mXAxis.isCenterAxisLabelsEnabled() ? value + 0.5f : x;
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(value, mXAxis), px(at),
                        mContent.bottom + 2 * d + mPaint.getTextSize(), mPaint);
            }
        }
    }

    private void drawBar(Canvas canvas, float left, float right, float from, float to) {
        mBar.set(left, py(to), right, py(from));
        mBar.sort();
        canvas.drawRect(mBar, mPaint);
    }
}
