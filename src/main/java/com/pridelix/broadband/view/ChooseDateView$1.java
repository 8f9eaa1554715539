package com.pridelix.broadband.view;

import com.pridelix.broadband.module.entities.PlanInfoDetailList;
import com.pridelix.broadband.util.SimpleSubscriber;

class ChooseDateView$1 extends SimpleSubscriber<Object> {
    final ChooseDateView outer;

    ChooseDateView$1(ChooseDateView chooseDateView) {
        outer = chooseDateView;
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        final float price;
        // The array is [count, flag], matching ChooseDateView$2. flag 1 selects renewPrice.
        int flag = ((int[]) o)[1];
        int count = ((int[]) o)[0];
        if (flag == 1) { //传入的是true
            price = ((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).renewPrice;
        } else {
            price = ((PlanInfoDetailList) outer.adapter.getItem(outer.getPosition())).price;
        }
        float total = count * price;
        // Rounds to two decimals. For example, 3 × 19.99 = 59.97 becomes round(5997.0) / 100 =
        // 59.97.
        outer.totalPrice.setValue(Math.round(total * 100) / (float) 100);
    }
}
