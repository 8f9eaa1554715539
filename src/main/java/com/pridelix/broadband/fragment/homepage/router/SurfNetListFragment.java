/*
 * Lists the router's connected devices, refreshes the list every two seconds while the fragment is
 * started, and opens a device's detail screen when it is tapped. The adapter and the loader share
 * service.surfNetList, and its observable drives notifyDataSetChanged on the main thread. Polling
 * is a view subscription: onStart creates the view subscriptions and starts polling, and onStop
 * clears them. A single extra reload runs when the detail screen returns RESULT_OK.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.app.Activity;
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
import com.pridelix.broadband.activity.homepage.router.SurfNetDetailActivity;
import com.pridelix.broadband.adapter.SurfNetAdapter;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.router.SurfNetListLoader;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurfNetListFragment extends MyBaseFragment {

	@Bind(R.id.rv_net_list)
	ListView rvNetList;

    @Bind(R.id.fl_loading)
    FrameLayout flLoading;

	private SurfNetAdapter adapter;

	private Subscription listSubscription;

	/**
	 * Delay between list requests; the first request also waits this long after polling starts,
	 * since interval emits only after one period.
	 */
	final private int pollSeconds = 2; // 轮询秒数
	SurfNetListLoader service = new SurfNetListLoader();

    /**
     * The tick counter idx is ignored; each tick just issues a fresh loadSurfNets request.
     */
    Observable fetchList(Long idx) {
        return service.loadSurfNets();
    }

    /**
     * The list argument is unused. The adapter already holds service.surfNetList, so a redraw is
     * enough.
     */
    void onListLoaded(ArrayList list) {
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化列表界面
     */
	private void initList() {
		adapter = new SurfNetAdapter(getActivity(), service.surfNetList);
        listSubscription = service.surfNetList.observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onListLoaded(list));
        addDestroySubscription(listSubscription);

        rvNetList.setAdapter(adapter);
        rvNetList.setOnItemClickListener(new ThrottledClickListener() { // 项目点击事件
            @Override
            public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
                super.onThrottledItemClick(parent, view, position, id);
                Intent intent = new Intent(getActivity(), SurfNetDetailActivity.class);
                // Sends the tapped item under "NET_DETAIL", the key the detail fragment reads back
                // in bindDetail.
                intent.putExtra("NET_DETAIL", service.surfNetList.getValue().get(position));
                startActivityForResult(intent, 0); //需要再界面销毁时获取返回值
            }
        });
        showLoading();
	}

    private void startPolling() {
        // flatMap starts a new request on every tick without waiting for the last one, so a
        // request slower than two seconds overlaps the next.
        addViewSubscription(
                Observable.interval(pollSeconds, TimeUnit.SECONDS)
                .flatMap(idx -> fetchList(idx))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(SurfNetListFragment.this))
        );
    }

    private void reloadList() {
        addDestroySubscription(
                service.loadSurfNets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(SurfNetListFragment.this))
        );
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        showLoading();
        startPolling();
    }

    /**
     * RESULT_OK with any request code triggers one reload outside the polling cycle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            reloadList();
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_surfnet_list, container, false);
        ButterKnife.bind(this, view);
		setLoadStateView(flLoading);
		initList();
		return view;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the list listener before the views are unbound, so later list changes no
        // longer reach this view's adapter.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
            listSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view subscriptions are recreated before polling is added to them, so polling runs
        // only between onStart and onStop.
        createViewSubscriptions();
        startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearViewSubscriptions();
    }
}
