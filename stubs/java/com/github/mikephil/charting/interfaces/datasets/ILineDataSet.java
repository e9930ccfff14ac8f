// Stand-in for MPAndroidChart (not served here): what the chart reads of a line to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();
    int getColor();
    float getLineWidth();
}
