/*
 * Array-backed wheel adapter that marks the starting row and draws it darker and slightly larger
 * than the other rows.
 */
package com.pridelix.broadband.router.dialog;

import android.content.Context;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class TimeWheelAdapter<T> extends ArrayWheelAdapter<T> {

    final TimePickerDialog timePicker;

    public TimeWheelAdapter(TimePickerDialog timePicker, Context c, T[] list, int current) {
        super(c, list);
        this.timePicker = timePicker;

        // current is an index into list, not a value.
        setSelectedIndex(current);

        setSelectedTextColor(0xFF333333);
        setTextColor(0xFFA7A7A7);

        setSelectedTextSize(14.0F);
        setTextSize(13.0F);
    }
}
