package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.widget.CompoundButton;

/**
 * Forwards both the toggled button and its new checked state to onTrialChecked, so the handler can
 * tell which button changed.
 */
final class BookingCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final OpenBookingFragment fragment;

    private BookingCheckListener(OpenBookingFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(OpenBookingFragment fragment) {
        return new BookingCheckListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean arg) {
        fragment.onTrialChecked(compoundButton, arg);
    }
}
