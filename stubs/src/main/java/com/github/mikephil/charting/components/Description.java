// Stand-in for MPAndroidChart 3.0.3 Description (no description text is drawn)
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
