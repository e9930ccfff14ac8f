// Stand-in for MPAndroidChart (not served here): the settings both axes keep.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private float[] gridDash;

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDash = new float[]{lineLength, spaceLength, phase}; }
}
