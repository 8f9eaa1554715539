package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.module.entities.BroadbandInfo;

import rx.functions.Action1;

/**
 * Holds one BroadbandInfo fixed at create time and passes it, together with each newly emitted
 * BroadbandInfo, to bindBroadbandInfo.
 */
final class BookingInfoAction implements Action1 {

    private final OpenBookingFragment fragment;
    private final BroadbandInfo info;

    private BookingInfoAction(OpenBookingFragment fragment, BroadbandInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static Action1 create(OpenBookingFragment fragment, BroadbandInfo info) {
        return new BookingInfoAction(fragment, info);
    }

    @Override
    public void call(Object arg) {
        fragment.bindBroadbandInfo(info, (BroadbandInfo) arg);
    }
}
