package com.garvovo.expania.views.chartformatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X axis labels from a list: value x (a bar's index, or a point inside its group) shows the label
 * at floor(x); values outside the list show nothing.
 */
public class XAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> mValues;

    public XAxisValueFormatter(List<String> values) {
        mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The small lift keeps a position computed as 2.9999998 on label 3.
        int index = (int) Math.floor(value + 0.001f);
        return index >= 0 && index < mValues.size() ? mValues.get(index) : "";
    }
}
