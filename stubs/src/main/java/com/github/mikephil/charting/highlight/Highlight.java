// Stand-in for MPAndroidChart 3.0.3 Highlight (the selected x; for a pie, the slice index)
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;

    public Highlight(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
