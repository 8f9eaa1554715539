/*
 * Handles TimePickerDialog's close and confirm taps; confirm reports the hour and minute wheels'
 * current indices, and any tap dismisses.
 */
package com.pridelix.broadband.router.dialog;

import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.ThrottledClickListener;

class TimePickerClickListener extends ThrottledClickListener {

    final TimePickerDialog timePicker;

    TimePickerClickListener(TimePickerDialog timePicker) {
        super();
        this.timePicker = timePicker;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.confirm:
                // Indices equal the hour and minute because both wheel ranges start at 0; index 9
                // shows "09". This call assumes a listener was set.
                timePicker.listener.onTimeSet(timePicker.hourWheel.getCurrentItem(),
                        timePicker.minuteWheel.getCurrentItem());
                break;
        }
        timePicker.dialog.dismiss();
    }
}
