// Stand-in for MPAndroidChart 3.0.3 BarData (the bar data sets and the bar width)
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    // Values are not drawn by the stand-in chart.
    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }

    /** Bar width in x units. */
    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    // Extents are worked out each time the chart draws, so there is nothing to recompute here.
    public void notifyDataChanged() {
    }
}
