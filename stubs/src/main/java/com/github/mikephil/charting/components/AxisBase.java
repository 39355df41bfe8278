// Stand-in for MPAndroidChart 3.0.3 AxisBase (label formatter, label switches and minimum; grid lines are not drawn)
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMaximum = 0f;
    private IAxisValueFormatter mFormatter;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mFormatter == null) {
            DecimalFormat format = new DecimalFormat("#.#");
            mFormatter = (value, axis) -> format.format(value);
        }
        return mFormatter;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public boolean hasCustomMinimum() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }
}
