package com.pridelix.broadband.view;

import android.content.Context;

/**
 * Adapter for the date wheels. It passes current to e and fixed colours and sizes to b and a.
 */
class DateWheelAdapter<T> extends kankan.wheel.widget.a.c<T> {

    final DateTimePickerDialog picker;

    public DateWheelAdapter(DateTimePickerDialog picker, Context context, T[] items, int current) {
        super(context, items);
        this.picker = picker;
        super.e(current);
        super.b(0xff333333);
        super.a(0xffa7a7a7);
        super.b(14.0F);
        super.a(13.0F);
    }

}
