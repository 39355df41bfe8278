// Stand-in for MPAndroidChart 3.0.3 IBarDataSet (what BarChart reads from a bar data set)
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor(int index);
}
