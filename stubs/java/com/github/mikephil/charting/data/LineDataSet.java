// Stand-in for MPAndroidChart (not served here): the entries of one line and its look.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;
    private float lineWidth = 1f;
    private float circleRadius;
    private int circleColor;
    private int highLightColor;
    private boolean drawValues = true;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; this.label = label; }

    public List<Entry> getEntries() { return entries; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getLineWidth() { return lineWidth; }
    /**
     * Stores the width as given, whereas MPAndroidChart clamps it to the range 0 to 10 and
     * converts it from dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public void setMode(Mode mode) { this.mode = mode; }
}
