package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.pay.OrderPayPresenter;

import rx.functions.Func1;

/**
 * Maps each emitted Boolean through access$5600 with the bound presenter. A null value passes the
 * cast unchanged.
 */
final class PayFlagFunc implements Func1 {

    private final OrderPayPresenter presenter;

    private PayFlagFunc(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(OrderPayPresenter presenter) {
        return new PayFlagFunc(presenter);
    }

    @Override
    public Object call(Object arg) {
        return OrderPayFragment.access$5600(presenter, (Boolean) arg);
    }
}
