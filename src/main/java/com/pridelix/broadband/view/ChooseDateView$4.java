package com.pridelix.broadband.view;

import android.view.View;
import android.widget.AdapterView;

import com.pridelix.broadband.module.entities.PlanInfoDetailList;

class ChooseDateView$4 extends ThrottledClickListener {
    final ChooseDateView outer;

    ChooseDateView$4(ChooseDateView chooseDateView) {
        outer = chooseDateView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new item may have a different maxBuyNum, so the count resets to 1. setValue triggers
        // both the price and the button refresh.
        super.onItemClick(parent, view, position, id);
        outer.etOpenBookingNumber.setText("1");
        outer.countSubject.setValue(1);
        if (((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).maxBuyNum > 1) {
            outer.llOpenBookingNumber.setVisibility(View.VISIBLE);
        } else {
            outer.llOpenBookingNumber.setVisibility(View.GONE);
        }
    }
}
