/*
 * Shows a full-width bottom sheet with hour and minute wheels plus close and confirm buttons.
 * createDialog fills the wheels with zero-padded labels, pre-selects the stored hour and minute,
 * and attaches one TimePickerClickListener to both buttons. That listener reads the wheels,
 * listener and dialog fields when tapped. Call setSelectedTime before createDialog, since the
 * stored values are read only while the wheels are built.
 */
package com.pridelix.broadband.router.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.ThrottledClickListener;

import kankan.wheel.widget.WheelView;

public class TimePickerDialog {
    Dialog dialog;

    ImageView closeButton;
    ImageView confirmButton;

    WheelView hourWheel;
    WheelView minuteWheel;

    OnTimeSetListener listener;

    /**
     * Wheel indices in the ranges 0 to 23 and 0 to 59, applied in createDialog; both default to 0.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;

    private ThrottledClickListener clickListener = new TimePickerClickListener(this);

    private Activity activity;

    public TimePickerDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog createDialog() {
        dialog = new Dialog(activity, R.style.dialog_style);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_choose_time, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);

        closeButton = (ImageView) layout.findViewById(R.id.close);
        confirmButton = (ImageView) layout.findViewById(R.id.confirm);

        hourWheel = (WheelView) layout.findViewById(R.id.hour);
        minuteWheel = (WheelView) layout.findViewById(R.id.minute);

        hourWheel.setViewAdapter(
                new TimeWheelAdapter<String>(this, activity, buildFormattedRange(0, 23, "%02d"), selectedHour));
        hourWheel.setCurrentItem(selectedHour);

        minuteWheel.setViewAdapter(
                new TimeWheelAdapter<String>(this, activity, buildFormattedRange(0, 59, "%02d"), selectedMinute));
        minuteWheel.setCurrentItem(selectedMinute);

        closeButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    public void setSelectedTime(int hour, int minute) {
        this.selectedHour = hour;
        this.selectedMinute = minute;
    }

    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    /**
     * Returns end - start + 1 strings; with start 0, end 23 and "%02d" that is 24 labels, "00" to
     * "23". end equal to start - 1 gives an empty array, and anything lower gives a negative array
     * size.
     */
    public String[] buildFormattedRange(int start, int end, String format) {
        int n = end - start + 1;
        String[] data = new String[n];
        for (int i = 0; i < n; i++) {
            data[i] = String.format(format, i + start);
        }
        return data;
    }
}
