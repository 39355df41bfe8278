// Stand-in for MPAndroidChart 3.0.3 ComponentBase (the switch and text style of a chart part; this plain chart draws no such part)
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
