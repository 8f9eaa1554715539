/*
 * Lists the user's appointment orders in a pull-to-refresh list backed by a PersonalOrderApi
 * model. initList fills the adapter from appointModel.personalOrders and subscribes to its
 * observable, so each change to that value is redrawn on the main thread by updateList, which also
 * ends the pull indicator. Pulling down calls refreshAppoints and pulling up calls loadMore; both
 * only start requests and leave the adapter to that subscription. Tapping an order opens its
 * booking detail, and any return from that screen reloads the list with the loading view shown.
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
import com.pridelix.broadband.adapter.PersonalOrderAdapter;
import com.pridelix.broadband.api.PersonalOrderApi;
import com.pridelix.broadband.activity.homepage.broadbandpackage.BookingDetailActivity;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointListFragment extends MyBaseFragment {

    @Bind(R.id.ptrlv_appoint_list)
    PullToRefreshListView ptrlvAppointList;
    @Bind(R.id.fl_appoint_list_loading)
    FrameLayout flAppointListLoading;

    /**
     * Holds the list rows; it is created in initList with the model's current orders and refilled
     * only in updateList.
     */
    private PersonalOrderAdapter appointAdapter;
    PersonalOrderApi appointModel = new PersonalOrderApi();
    /**
     * Kept so that onDestroyView can stop the redraws before the views are unbound.
     */
    private Subscription orderUpdatesSubscription;

    /**
     * Reads the current value from the model rather than from its argument, then ends the
     * pull-to-refresh animation.
     */
    private void updateList(ArrayList appointResult) {
        appointAdapter.setItems(appointModel.personalOrders.getValue());
        // Guards against the list having been nulled by unbind.
        if (ptrlvAppointList != null) {
            ptrlvAppointList.onRefreshComplete();
        }
    }

    private void initList() {
        appointAdapter = new PersonalOrderAdapter(getActivity(), appointModel.personalOrders.getValue());
        ptrlvAppointList.setAdapter(appointAdapter);
        ptrlvAppointList.setOnItemClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                super.onThrottledItemClick(adapterView, view, position, id);
                Intent intent = new Intent(getActivity(), BookingDetailActivity.class);
                intent.putExtra("IS_FINISH", true);
                // The order index is the list position minus one; for example, tapping position 1
                // sends the id of the order at index 0.
                intent.putExtra("EVALUATE_ID", appointModel.personalOrders.getValue().get(position - 1).id);
                if (appointModel.personalOrders.getValue().get(position - 1).appointmentType == 0) {
                    intent.putExtra("EVALUATE_NAME", "开通宽带预约");
                } else {
                    intent.putExtra("EVALUATE_NAME", "宽带续费预约");
                }
                // The switch sets EVALUATE_NAME last, so its value is the one sent. Type 0 and any
                // unlisted type get the opening label, 1 gets the renewal label, and 3 gets the
                // move label plus the order price under movePrice.
                switch (appointModel.personalOrders.getValue().get(position - 1).appointmentType) {
                    case 0:
                        intent.putExtra("EVALUATE_NAME", "开通宽带预约");
                        break;
                    case 1:
                        intent.putExtra("EVALUATE_NAME", "宽带续费预约");
                        break;
                    case 3:
                        intent.putExtra("EVALUATE_NAME", "宽带迁移预约");
                        intent.putExtra("movePrice",appointModel.personalOrders.getValue().get(position - 1).price);
                        break;
                    default:
                        intent.putExtra("EVALUATE_NAME", "开通宽带预约");
                        break;
                }
                startActivityForResult(intent, 0);
            }
        });
        // BOTH enables pull down, which refreshes from the start, and pull up, which loads more,
        // on the same list.
        ptrlvAppointList.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvAppointList.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        refreshAppoints();
                    }
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        loadMore();
                    }
                }
        );
        // Redraw the list whenever the order data changes
        orderUpdatesSubscription = appointModel.personalOrders.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orders -> updateList((ArrayList) orders));
        // Called last, once the adapter, listeners and redraw subscription are all in place.
        loadData();
    }

    private void loadData() {
        showLoading();
        refreshAppoints();
    }

    /**
     * Requests further orders. FragmentResultSubscriber handles the result first through
     * super.onNext, and a null or empty batch also shows a toast saying there are no more
     * appointments.
     */
    final void loadMore() {
        appointModel.getMorePersonalOrders(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this) {
                    @Override
                    public void onNext(Object appointResult) {
                        handleAppoints((ArrayList) appointResult);
                    }

                    void handleAppoints(ArrayList<PersonalOrderInfo> appointResult) {
                        super.onNext(appointResult);
                        if (appointResult == null || appointResult.size() == 0) {
                            ToastUtil.showToast(getActivity(), "没有更多的预约了");
                        }
                    }
                });
    }

    /**
     * Requests the orders from the start and leaves both the result and errors entirely to
     * FragmentResultSubscriber.
     */
    final void refreshAppoints() {
        appointModel.getPersonalOrders(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this));
    }

    @Override
    protected void reloadData() {
        // Shows the loading view again and reissues the same request as a pull down.
        super.reloadData();
        showLoading();
        refreshAppoints();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads on every return, whatever the request or result code.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_list, container, false);
        ButterKnife.bind(this, view);
        // The loading overlay is registered before initList, because its loadData shows it.
        setLoadStateView(flAppointListLoading);
        initList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind stops updateList from running against views that are about
        // to be nulled. The null check makes a second call harmless.
        if (orderUpdatesSubscription != null) {
            orderUpdatesSubscription.unsubscribe();
            orderUpdatesSubscription = null;
        }
        ButterKnife.unbind(this);
    }
}
