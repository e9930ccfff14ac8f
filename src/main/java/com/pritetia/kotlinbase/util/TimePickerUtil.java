/*
 * Builds, but does not show, a picker that opens at the current month.
 */
package com.pritetia.kotlinbase.util;

import android.app.Activity;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Consumer;

public class TimePickerUtil {
    /** A month picker: the picked month, as yyyy-MM, is written into textView and handed on. */
    public static TimePickerView initTimePicker(Activity activity, TextView textView, Consumer<String> onPicked) {
        // The text view is updated before onPicked runs, so the callback already sees the new
        // text.
        return new TimePickerBuilder(activity, (date, v) -> {
            // MM pads the month to two digits, so the third month ends in "-03".
            String month = new SimpleDateFormat("yyyy-MM").format(date);
            textView.setText(month);
            onPicked.accept(month);
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("请选择月份")
                .setDate(Calendar.getInstance())
                .build();
    }
}
