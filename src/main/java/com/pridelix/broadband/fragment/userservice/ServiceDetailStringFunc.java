/*
 * One shared instance maps each JSON string to ServiceDetailFragment.queryService's result. It
 * holds no state, so one instance serves every use.
 */
package com.pridelix.broadband.fragment.userservice;

import rx.functions.Func1;

/**
 * Requests a question page with the built JSON (ServiceDetailFragment.queryService).
 */
final class ServiceDetailStringFunc implements Func1 {
    private static final ServiceDetailStringFunc INSTANCE = new ServiceDetailStringFunc();

    private ServiceDetailStringFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object params) {
        return ServiceDetailFragment.queryService((String) params);
    }
}
