package com.pridelix.broadband.fragment.userservice;

import rx.functions.Func1;

/**
 * Turns the key, value pairs of a question page request into its JSON (ServiceDetailFragment.buildParams).
 */
final class ServiceDetailArrayFunc implements Func1 {
    private static final ServiceDetailArrayFunc INSTANCE = new ServiceDetailArrayFunc();

    private ServiceDetailArrayFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object pairs) {
        return ServiceDetailFragment.buildParams((String[]) pairs);
    }
}
