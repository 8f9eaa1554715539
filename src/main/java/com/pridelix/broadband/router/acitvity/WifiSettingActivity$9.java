package com.pridelix.broadband.router.acitvity;

import android.view.View;

import com.pridelix.broadband.router.dialog.TimePickerDialog;
import com.pridelix.broadband.view.ThrottledClickListener;

class WifiSettingActivity$9 extends ThrottledClickListener {
    final WifiSettingActivity activity;

    WifiSettingActivity$9(WifiSettingActivity activity) {
        super();
        this.activity = activity;
    }

    void setEndTime(int hour, int minute) {
        String hourStr = String.format("%02d", hour);
        String minuteStr = String.format("%02d", minute);
        activity.tvEndTime.setText(hourStr + ":" + minuteStr);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        String[] hourMinute = activity.tvEndTime.getText().toString().split(":");
        TimePickerDialog dialog = new TimePickerDialog(activity);
        if(hourMinute.length == 2) {
            int hour = Integer.parseInt(hourMinute[0]);
            int minute = Integer.parseInt(hourMinute[1]);
            dialog.setSelectedTime(hour, minute);
        }
        dialog.setListener((hour, minute) -> setEndTime(hour, minute));
        dialog.createDialog().show();
    }
}
