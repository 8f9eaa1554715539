package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.router.dialog.TimePickerDialog;
import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSettingActivity$8 extends ThrottledClickListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$8(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    void setStartTime(int hour, int minute) {
        String hourStr = String.format("%02d", hour);
        String minuteStr = String.format("%02d", minute);
        activity.tvStartTime.setText(hourStr + ":" + minuteStr);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        String[] hourMinute = activity.tvStartTime.getText().toString().split(":");
        TimePickerDialog dialog = new TimePickerDialog(activity);
        if(hourMinute.length == 2) {
            int hour = Integer.parseInt(hourMinute[0]);
            int minute = Integer.parseInt(hourMinute[1]);
            dialog.setSelectedTime(hour, minute);
        }
        dialog.setListener((hour, minute) -> setStartTime(hour, minute));
        dialog.createDialog().show();
    }
}
