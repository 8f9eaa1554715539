/*
 * Adapts an Rx Func1 so each Long emitted upstream is passed, with the captured fragment, to
 * OrderSuccessFragment.requestOrderStatus.
 */
package com.pridelix.broadband.fragment.myorder;

import rx.functions.Func1;

/**
 * 支付成功界面把 Long 交给 OrderSuccessFragment 处理的Func1实现类
 */

final class OrderSuccessLongFunc implements Func1 {
    private final OrderSuccessFragment fragment;

    private OrderSuccessLongFunc(OrderSuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(OrderSuccessFragment fragment) {
        return new OrderSuccessLongFunc(fragment);
    }

    @Override
    public Object call(Object aLong) {
        // Any upstream value other than a Long fails this cast with ClassCastException before the
        // fragment is called.
        return OrderSuccessFragment.requestOrderStatus(fragment, (Long) aLong);
    }
}
