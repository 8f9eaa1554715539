package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * A tap on the confirm button runs submitBooking. Validation happens there.
 */
class OpenBookingFragment$3 extends ThrottledClickListener {
    final OpenBookingFragment fragment;


    OpenBookingFragment$3(OpenBookingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onViewClick(View v) {
        fragment.submitBooking();
    }
}
