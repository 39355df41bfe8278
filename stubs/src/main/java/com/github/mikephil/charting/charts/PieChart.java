// Stand-in for MPAndroidChart 3.0.3 PieChart (draws plain slices clockwise from the top around a white hole; a tap selects the slice index; no texts are drawn)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The centre text, the transparent ring and entry labels are not drawn by this stand-in.
    public void setCenterText(CharSequence text) {
    }

    public void setCenterTextSize(float sizeDp) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    @Override
    protected Entry entryFor(float x, int dataSetIndex) {
        PieDataSet set = mData.getDataSet();
        int i = Math.round(x);
        return dataSetIndex != 0 || i < 0 || i >= set.getEntryCount() ? null : set.getEntryForIndex(i);
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        return total;
    }

    @Override
    protected void onTap(float px, float py) {
        PieDataSet set = mData.getDataSet();
        float dx = px - mOval.centerX(), dy = py - mOval.centerY();
        double r = Math.hypot(dx, dy), radius = mOval.width() / 2f;
        if (r > radius || (mDrawHole && r < radius * mHoleRadius / 100f)) {
            highlightValue(-1f, -1);
            return;
        }
        // The pie never turns, so angles are always measured clockwise from the top; the library
        // lets a drag rotate the pie.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
        float total = total(set), end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle <= end) {
                // Unlike the library, the selected slice is not pulled out or redrawn; only the
                // listener is told.
                highlightValue(i, 0);
                return;
            }
        }
        highlightValue(-1f, -1);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        PieDataSet set = mData.getDataSet();
        float radius = Math.min(right - left, bottom - top) / 2f, cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = total(set), start = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            start += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
    }
}
