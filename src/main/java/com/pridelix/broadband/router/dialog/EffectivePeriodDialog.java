/*
 * Shows a bottom sheet with two period buttons and reports which one was tapped. createDialog
 * inflates the layout, builds a new Dialog stored in the dialog field, and attaches one shared
 * PeriodClickListener to both buttons. That listener reads the listener and dialog fields to
 * report the button's label and then dismiss. setListener can be called before or after
 * createDialog, because the field is read at tap time.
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
import android.widget.Button;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.ThrottledClickListener;

public class EffectivePeriodDialog {

    /**
     * Overwritten by each createDialog call, so the click listener dismisses the most recently
     * created dialog.
     */
    Dialog dialog;

    Button allDayButton;
    Button workdayButton;

    OnPeriodSelectedListener listener;

    private ThrottledClickListener clickListener = new PeriodClickListener(this);

    private Activity activity;

    public EffectivePeriodDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog createDialog() {
        dialog = new Dialog(activity, R.style.dialog_style);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_choose_effective_period, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);

        allDayButton = (Button) layout.findViewById(R.id.btn_effective_allday);
        workdayButton = (Button) layout.findViewById(R.id.btn_effective_workday);

        allDayButton.setOnClickListener(clickListener);
        workdayButton.setOnClickListener(clickListener);

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Full display width anchored to the bottom-left makes the dialog span the screen's bottom
        // edge.
        layoutParams.width = display.getWidth();
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    public void setListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }
}
