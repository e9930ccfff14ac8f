// Stand-in for MPAndroidChart (not served here): x index to label.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) { this.values = values; }

    public String[] getValues() { return values; }
}
