// Stand-in for MPAndroidChart 3.0.3 PieDataSet (the slices; gaps and value lines are not drawn)
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
    }

    public void setValueLineVariableLength(boolean enabled) {
    }
}
