package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.pay.OrderPayPresenter;

import rx.functions.Func1;

/**
 * Maps each emitted Boolean to the bound presenter's checkPayResult; the emitted value itself is
 * not used.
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
        return presenter.checkPayResult();
    }
}
