package com.pridelix.broadband.view;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.PlanInfoDetailList;
import com.pridelix.broadband.util.SimpleSubscriber;

class ChooseDateView$3 extends SimpleSubscriber {
    final ChooseDateView outer;

    ChooseDateView$3(ChooseDateView chooseDateView) {
        outer = chooseDateView;
    }

    public void updateButtons(Integer value) {
        super.onNext(value);
        // The display is clamped to 1..maxBuyNum. Only the text is reset; countSubject is not
        // re-emitted. With maxBuyNum 5, a value of 5 disables plus.
        if (value <= 1) {
            outer.etOpenBookingNumber.setText("1");
            outer.etOpenBookingMinu.setEnabled(false);
            outer.etOpenBookingMinu.setTextColor(outer.getResources().getColor(R.color.color_shallow_gray));
        } else {
            outer.etOpenBookingMinu.setEnabled(true);
            outer.etOpenBookingMinu.setTextColor(outer.getResources().getColor(R.color.color_light_blue));
        }
        // Reads the currently checked item, so adapter must already be set.
        if (value >= ((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).maxBuyNum) {
            outer.etOpenBookingNumber.setText(((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).maxBuyNum + "");
            outer.etOpenBookingAdd.setEnabled(false);
            outer.etOpenBookingAdd.setTextColor(outer.getResources().getColor(R.color.color_shallow_gray));
        } else {
            outer.etOpenBookingAdd.setEnabled(true);
            outer.etOpenBookingAdd.setTextColor(outer.getResources().getColor(R.color.color_light_blue));
        }
    }

    @Override
    public void onNext(Object value) {
        updateButtons((Integer) value);
    }
}
