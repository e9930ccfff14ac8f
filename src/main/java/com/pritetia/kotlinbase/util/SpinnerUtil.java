/*
 * Binds a list to a Spinner. Each selection becomes a callback carrying the previously selected
 * index and the newly selected item.
 */
package com.pritetia.kotlinbase.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;
import java.util.function.BiConsumer;

public class SpinnerUtil {
    /** Fills the spinner with list (shown by toString), selects defaultIndex and reports each selection with the index before it. */
    public static <T> void setSpi(Spinner spinner, List<T> list, int defaultIndex, BiConsumer<Integer, T> onSelected) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(defaultIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Starts at defaultIndex. From index 0, picking 2 and then 1 makes the callback see
            // (0, list[2]) and then (2, list[1]).
            private int oldIndex = defaultIndex;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelected.accept(oldIndex, list.get(position));
                // Updated after the callback, so the callback receives the previous index, not the
                // new one.
                oldIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
