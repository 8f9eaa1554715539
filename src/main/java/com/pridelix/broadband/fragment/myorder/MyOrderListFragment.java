/*
 * Shows the user's orders in a pull-to-refresh list that loads pages through OrderListService and
 * opens an order's detail screen on tap. onCreateView binds the views, then setUpList subscribes
 * to the service's shared order list, builds the adapter over that list and wires the click and
 * pull listeners before the first load. Pulling down reloads page one and pulling up asks for the
 * next page, while the rows shown follow the orders observable, whose emissions replace the
 * adapter items and end the refresh spinner. Returning from the detail screen, or reloadData,
 * starts a fresh first-page load.
 */
package com.pridelix.broadband.fragment.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.myorder.OrderDetailActivity;
import com.pridelix.broadband.adapter.OrderListAdapter;
import com.pridelix.broadband.api.OrderListService;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.OrderListInfo;
import com.pridelix.broadband.util.ListUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的预约列表
 */
public class MyOrderListFragment extends MyBaseFragment {

    OrderListAdapter orderListAdapter;

    @Bind(R.id.fl_order_list_loading)
    FrameLayout flOrderListLoading;
    @Bind(R.id.ptflv_my_order_list)
    PullToRefreshListView ptflvMyOrderList;

    private final int initialPage = 1;
    /**
     * Holds the paging state and the current order list; the adapter and the click handler both
     * read orders.getValue(), so list rows and indexes line up.
     */
    OrderListService orderService = new OrderListService();
    /**
     * Kept apart from destroySubscriptions so that onDestroyView can cancel it; each new view
     * creates a new one.
     */
    private Subscription ordersSubscription;

    private void setUpList() {
        // The observer uses orderListAdapter, which is assigned below; observeOn(mainThread) posts
        // each delivery to the main thread, so it runs after this method has set the adapter.
        ordersSubscription = orderService.orders.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<OrderListInfo.OrderItem>>() {
                    @Override
                    public void onNext(ArrayList<OrderListInfo.OrderItem> orderItems) {
                        super.onNext(orderItems);
                        // Reads the service's current value rather than the emitted list, and
                        // onRefreshComplete stops the indicator started by either pull direction.
                        orderListAdapter.setItems(orderService.orders.getValue());
                        ptflvMyOrderList.onRefreshComplete();
                    }
                });

        orderListAdapter = new OrderListAdapter(getActivity(), orderService.orders.getValue());
        ptflvMyOrderList.setAdapter(orderListAdapter);
        ptflvMyOrderList.setOnItemClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
                super.onThrottledItemClick(parent, view, position, id);
                // position从1开始
                OrderListInfo.OrderItem order = orderService.orders.getValue().get(position - 1);
                // An order with status -1 opens no detail screen.
                if (order.orderStatus == -1
                    || order.orderStatus == -1) {
                    return;
                }
                Intent intent = new Intent(getActivity(),
                        OrderDetailActivity.class);
                intent.putExtra("orderId", order.id);
                // Any return from the detail screen reaches onActivityResult, which reloads from
                // page one whatever the request or result code.
                startActivityForResult(intent, 1);
            }
        });

        // BOTH enables pulls at both ends, so the listener below receives both down and up pulls.
        ptflvMyOrderList.setMode(PullToRefreshBase.Mode.BOTH);
        ptflvMyOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshOrders();
            }

            // loadMore
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreOrders();
            }
        });

        // The first load starts only after the adapter and listeners are in place, so its result
        // has somewhere to go.
        loadData();
    }

    private void loadData() {
        // Shared by the first load, reloadData and the return from detail: it shows the loading
        // state, then requests page one.
        showLoading();
        refreshOrders();
    }

    // load more data
    final void loadMoreOrders() {
        // The new rows reach the list through the orders observable; this subscriber only adds a
        // toast when the next page comes back empty.
        destroySubscriptions.add(
                orderService.loadNextPage(this.getActivity())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber<OrderListInfo>(MyOrderListFragment.this) {
                            @Override
                            public void onNext(OrderListInfo orderListInfo) {
                                super.onNext(orderListInfo);
                                if (ListUtil.isEmpty(orderListInfo.orderList)) {
                                    ToastUtil.showToast(getActivity(), "没有更多的预约了");
                                }
                            }
                        })
        );
    }

    // refresh
    final void refreshOrders() {
        // There is no onNext override here; the list updates through the orders subscription made
        // in setUpList.
        destroySubscriptions.add(
                orderService.loadFirstPage(this.getActivity())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FragmentResultSubscriber<OrderListInfo>(this)));
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        ButterKnife.bind(this, view);

        // setUpList uses the bound views, so it must run after ButterKnife.bind.
        setUpList();

        // 设置加载中
        setLoadStateView(flOrderListLoading);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before unbind clears the views, so a later emission cannot reach
        // ptflvMyOrderList after it is set to null.
        if (ordersSubscription != null) {
            ordersSubscription.unsubscribe();
            ordersSubscription = null;
        }
        ButterKnife.unbind(this);
    }
}
