/*
 * Confirms a payment by polling the order status, then shows either the paid details or a failure
 * page. onCreateView binds the views, hands the loading frame to the base class and calls
 * loadOrderStatus. reloadData restarts the same polling. loadOrderStatus keeps only the final
 * status and passes it to showPaid or showFailed on the main thread. showFailed swaps in an
 * OrderFailedFragment that carries the reason text.
 */
package com.pridelix.broadband.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.api.OrderStatusService;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.OrderStatusInfo;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 支付结果：支付返回后向服务器确认订单状态（每 3 秒一次，最多 MAX_POLLS 次）。已支付显示套餐、
 * 有效期、账号和金额；订单失败或一直未确认时换成 OrderFailedFragment 的页面。
 * Extras: "orderId" (String) and "price" (a float or its text).
 */
public class OrderSuccessFragment extends MyBaseFragment {

    /**
     * This is the cap on status requests; their ticks fall at 0 s, 3 s and 6 s.
     */
    static final int MAX_POLLS = 3;

    @Bind(R.id.ll_order_success_content)
    LinearLayout llOrderSuccessContent;
    @Bind(R.id.tv_order_success_plan)
    TextView tvOrderSuccessPlan;
    @Bind(R.id.tv_order_success_period)
    TextView tvOrderSuccessPeriod;
    @Bind(R.id.tv_order_success_account)
    TextView tvOrderSuccessAccount;
    @Bind(R.id.tv_order_success_price)
    TextView tvOrderSuccessPrice;
    @Bind(R.id.btn_order_success_finish)
    Button btnOrderSuccessFinish;
    @Bind(R.id.fl_order_success_loading)
    FrameLayout flOrderSuccessLoading;

    OrderStatusService statusService = new OrderStatusService();

    /**
     * One status request of the order (the service waits 2 s before asking).
     */
    static Observable requestOrderStatus(OrderSuccessFragment fragment, Long tick) {
        return fragment.statusService.pollOrderStatus(fragment.getIntentExtras().getString("orderId"));
    }

    /**
     * True once the order is settled: paid (status above 0) or failed/cancelled (below 0).
     */
    static Boolean checkOrderStatus(OrderSuccessFragment fragment, OrderStatusInfo orderStatusInfo) {
        // Zero is the only status for which this returns false.
        return orderStatusInfo.orderStatus != 0;
    }

    final void loadOrderStatus() {
        showLoading();
        // concatMap makes the requests one at a time in tick order. takeUntil completes after the
        // first status its predicate accepts and passes that status on, and last emits the final
        // one. Statuses 0, 0, 1 end at 1 and show the paid page; 0, 0, 0 end at 0 and show the
        // not-yet-received text. An empty or failed stream goes to onError.
        destroySubscriptions.add(Observable.interval(0, 3, TimeUnit.SECONDS)
                .take(MAX_POLLS)
                .concatMap(OrderSuccessLongFunc.create(this))
                .takeUntil(OrderSuccessStatusFunc.create(this))
                .last()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<OrderStatusInfo>() {
                    @Override
                    public void onNext(OrderStatusInfo orderStatusInfo) {
                        super.onNext(orderStatusInfo);
                        if (orderStatusInfo.orderStatus > 0) {
                            showPaid(orderStatusInfo);
                        } else {
                            // A status below 0 means the order failed; exactly 0 means every poll
                            // ran with the order still open.
                            showFailed(orderStatusInfo.orderStatus < 0 ? "订单支付失败" : "暂未收到支付结果，请稍后在“我的订单”中查看");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showFailed("支付结果查询失败，请稍后在“我的订单”中查看");
                    }
                }));
    }

    final void showPaid(OrderStatusInfo orderStatusInfo) {
        hideLoading();
        llOrderSuccessContent.setVisibility(View.VISIBLE);
        tvOrderSuccessPlan.setText(orderStatusInfo.planName);
        tvOrderSuccessPeriod.setText(orderStatusInfo.effectivePeriod);
        tvOrderSuccessAccount.setText(orderStatusInfo.account);
        // The price extra may be a float or text, so it is read as an Object and joined to the
        // currency sign. 99.0f shows as ￥99.0, and a missing price leaves the label empty.
        Object price = getIntentExtras().get("price");
        tvOrderSuccessPrice.setText(price == null ? "" : "￥" + price);
    }

    /**
     * Puts OrderFailedFragment's page in this page's place, with the reason and the service phone.
     */
    final void showFailed(String reason) {
        hideLoading();
        OrderFailedFragment failedFragment = new OrderFailedFragment();
        failedFragment.errorMessage = reason;
        failedFragment.phoneAvailable = true;
        // commitAllowingStateLoss lets the swap happen even when the result arrives after the
        // activity has saved its state, a case where commit would throw.
        getFragmentManager().beginTransaction().replace(getId(), failedFragment).commitAllowingStateLoss();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        loadOrderStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_success, container, false);
        ButterKnife.bind(this, view);
        // This is set before loadOrderStatus below, which starts with showLoading.
        setLoadStateView(flOrderSuccessLoading);
        btnOrderSuccessFinish.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                finishThis();
            }
        });
        loadOrderStatus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
