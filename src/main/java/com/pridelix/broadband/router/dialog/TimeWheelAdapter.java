package com.pridelix.broadband.router.dialog;

import android.content.Context;

import kankan.wheel.widget.a.c;

/**
 * Adapter for one wheel of the time picker. It keeps a reference to the owning dialog.
 */
class TimeWheelAdapter<T> extends c<T> {

    final TimePickerDialog timePicker;

    public TimeWheelAdapter(TimePickerDialog timePicker, Context c, T[] list, int current) {
        super(c, list);
        this.timePicker = timePicker;

        e(current);

        b(0xFF333333);
        a(0xFFA7A7A7);

        b(14.0F);
        a(13.0F);
    }
}
