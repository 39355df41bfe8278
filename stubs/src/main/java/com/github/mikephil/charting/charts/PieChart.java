// Stand-in for MPAndroidChart 3.0.3 PieChart (draws plain slices clockwise from the top, the hole and the centre text; a tap selects the slice index)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private Typeface mCenterTextTypeface;
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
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

    // The transparent ring and entry labels are not drawn by this stand-in.
    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    @Override
    protected Entry entryFor(float x, int dataSetIndex) {
        PieDataSet set = mData.getDataSet();
        int i = Math.round(x);
        if (dataSetIndex != 0 || set == null || i < 0 || i >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(i);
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
        PieDataSet set = mData == null ? null : mData.getDataSet();
        float dx = px - mOval.centerX(), dy = py - mOval.centerY();
        double r = Math.hypot(dx, dy);
        float radius = mOval.width() / 2f;
        if (set == null || total(set) <= 0f || r > radius || (mDrawHole && r < radius * mHoleRadius / 100f)) {
            highlightValue(-1f, -1);
            return;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float total = total(set), start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle <= start) {
                highlightValue(i, 0);
                return;
            }
        }
        highlightValue(set.getEntryCount() - 1, 0);
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float d = getResources().getDisplayMetrics().density;
        float radius = Math.min(mContent.width(), mContent.height()) / 2f - 4 * d;
        mOval.set(mContent.centerX() - radius, mContent.centerY() - radius, mContent.centerX() + radius, mContent.centerY() + radius);
        float total = set == null ? 0f : total(set);
        if (total > 0f) {
            float start = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                boolean selected = mHighlight != null && Math.round(mHighlight.getX()) == i;
                if (selected) {
                    mOval.inset(-3 * d, -3 * d);
                }
                canvas.drawArc(mOval, start, sweep, true, mPaint);
                if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(set.getSliceSpace() * d);
                    mPaint.setColor(Color.WHITE);
                    canvas.drawArc(mOval, start, sweep, true, mPaint);
                }
                if (selected) {
                    mOval.inset(3 * d, 3 * d);
                }
                start += sweep;
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(mOval.centerX(), mOval.centerY(), radius * mHoleRadius / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(mCenterTextColor);
            mPaint.setTypeface(mCenterTextTypeface);
            mPaint.setTextSize(mCenterTextSize * d);
            mPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float y = mOval.centerY() - (lines.length - 1) * mPaint.getTextSize() / 2f + mPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, mOval.centerX(), y, mPaint);
                y += mPaint.getTextSize();
            }
        }
    }
}
