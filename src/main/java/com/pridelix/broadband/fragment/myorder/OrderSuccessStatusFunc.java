/*
 * Adapts an Rx Func1 so each OrderStatusInfo emitted upstream is passed, with the captured
 * fragment, to OrderSuccessFragment.checkOrderStatus, whose return value becomes the mapped
 * result.
 */
package com.pridelix.broadband.fragment.myorder;

import com.pridelix.broadband.module.entities.OrderStatusInfo;

import rx.functions.Func1;

/***
 * Order success 界面处理 OrderStatusInfo 用到的Func1实现类
 */

final class OrderSuccessStatusFunc implements Func1 {
    private final OrderSuccessFragment fragment;

    private OrderSuccessStatusFunc(OrderSuccessFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(OrderSuccessFragment fragment) {
        return new OrderSuccessStatusFunc(fragment);
    }

    @Override
    public Object call(Object orderStatusInfo) {
        // Input of any other type fails this cast with ClassCastException before checkOrderStatus
        // runs.
        return OrderSuccessFragment.checkOrderStatus(fragment, (OrderStatusInfo) orderStatusInfo);
    }
}
