// Stand-in for MPAndroidChart 3.0.3 PieEntry (a slice value, kept as y; labels are not drawn)
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value, String label) {
        super(0f, value);
    }
}
