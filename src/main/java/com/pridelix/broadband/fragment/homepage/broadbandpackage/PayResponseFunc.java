package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.pay.OrderPayPresenter;
import com.pridelix.broadband.pay.PayRequest;

import rx.functions.Func1;

/**
 * Holds the presenter rather than a fragment. Each emitted PayRequest is mapped through that
 * presenter's requestPrepay.
 */
final class PayResponseFunc implements Func1 {

    private final OrderPayPresenter presenter;

    private PayResponseFunc(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(OrderPayPresenter presenter) {
        return new PayResponseFunc(presenter);
    }

    @Override
    public Object call(Object arg) {
        return presenter.requestPrepay((PayRequest) arg);
    }
}
