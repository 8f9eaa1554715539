package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.util.SimpleSubscriber;

/**
 * This receives totals from the number chooser as Float values.
 */
class OpenBookingFragment$1 extends SimpleSubscriber {
    final OpenBookingFragment fragment;


    OpenBookingFragment$1(OpenBookingFragment fragment) {
        this.fragment = fragment;
    }


    public void showPrice(Float item) {
        super.onNext(item);
        // The value is shown as Float text, so 99f shows "99.0".
        fragment.tvMoneyNumber.setText("" + item);
    }

    @Override
    public void onNext(Object o) {
        showPrice((Float) o);
    }
}
