package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.module.entities.BroadbandInfo;

import rx.functions.Func1;

/**
 * It holds no state, so one instance is shared. Each emitted BroadbandInfo is mapped through the
 * static OpenBookingFragment.copyBroadbandInfo.
 */
final class BookingInfoFunc implements Func1 {

    private static final BookingInfoFunc INSTANCE = new BookingInfoFunc();

    private BookingInfoFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg) {
        return OpenBookingFragment.copyBroadbandInfo((BroadbandInfo) arg);
    }
}
