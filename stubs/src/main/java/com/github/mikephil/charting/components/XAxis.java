// Stand-in for MPAndroidChart 3.0.3 XAxis (its position is accepted; no axis is drawn)
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
