// Stand-in for MPAndroidChart (not served here): a part of the chart that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
}
