package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.module.entities.BroadbandInfo;

import rx.functions.Func1;

/**
 * It holds no state, so one shared instance serves every subscription. Each BroadbandInfo is
 * mapped by the static ComfirmOrderFragment.filterPlans.
 */
final class BroadbandInfoFunc implements Func1 {

    private static final BroadbandInfoFunc INSTANCE = new BroadbandInfoFunc();

    private BroadbandInfoFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object arg) {
        return ComfirmOrderFragment.filterPlans((BroadbandInfo) arg);
    }
}
