/*
 * Wheel adapter for the date picker: it starts with the given index selected and draws the
 * selected item in its own text color and at size 14 instead of 13.
 */
package com.pridelix.broadband.view;

import android.content.Context;

class DateWheelAdapter<T> extends kankan.wheel.widget.adapters.ArrayWheelAdapter<T> {

    final DateTimePickerDialog picker;

    public DateWheelAdapter(DateTimePickerDialog picker, Context context, T[] items, int current) {
        super(context, items);
        this.picker = picker;
        super.setSelectedIndex(current);
        super.setSelectedTextColor(0xff333333);
        super.setTextColor(0xffa7a7a7);
        super.setSelectedTextSize(14.0F);
        super.setTextSize(13.0F);
    }

}
