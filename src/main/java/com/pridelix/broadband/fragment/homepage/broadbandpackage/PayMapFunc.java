package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import java.util.Map;

import com.pridelix.broadband.pay.OrderPayPresenter;

import rx.functions.Func1;

/**
 * Same pattern as PayResponseFunc, but the emitted item must be a Map. It goes to the bound
 * presenter's sendPayRequest.
 */
final class PayMapFunc implements Func1 {

    private final OrderPayPresenter presenter;

    private PayMapFunc(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(OrderPayPresenter presenter) {
        return new PayMapFunc(presenter);
    }

    @Override
    public Object call(Object arg) {
        return presenter.sendPayRequest((Map) arg);
    }
}
