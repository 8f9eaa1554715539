/*
 * Array wheel adapter for the area picker's wheels; it keeps its picker and starts with index 0
 * selected.
 */
package com.pridelix.broadband.view;

import android.content.Context;

class AreaWheelAdapter<T> extends kankan.wheel.widget.adapters.ArrayWheelAdapter<T> {

    final AreaPickerDialog picker;

    public AreaWheelAdapter(AreaPickerDialog picker, Context context, T items[]) {
        super(context, items);
        this.picker = picker;
        super.setSelectedIndex(0);
    }

}
