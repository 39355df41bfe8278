// Stand-in for MPAndroidChart 3.0.3 YAxis (the space above the bars is accepted; bars are scaled to the highest value)
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setSpaceTop(float percent) {
    }
}
