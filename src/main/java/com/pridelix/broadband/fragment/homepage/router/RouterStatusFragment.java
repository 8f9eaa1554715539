package com.pridelix.broadband.fragment.homepage.router;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.router.RouterStatusLoader;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 路由器信息
 */
public class RouterStatusFragment extends MyBaseFragment {

    @Bind(R.id.tv_hardware_model)
    TextView tvHardwareModel;
    @Bind(R.id.tv_system_version)
    TextView tvSystemVersion;
    @Bind(R.id.tv_hardware_mac)
    TextView tvHardwareMac;
    @Bind(R.id.tv_out_ip)
    TextView tvOutIp;
    @Bind(R.id.tv_net_adress)
    TextView tvNetAdress;
    @Bind(R.id.tv_dns_address)
    TextView tvDnsAddress;
    @Bind(R.id.tv_mac_address)
    TextView tvMacAddress;
    @Bind(R.id.tv_in_ip)
    TextView tvInIp;
    @Bind(R.id.tv_dhcp)
    TextView tvDhcp;
    @Bind(R.id.tv_address_start)
    TextView tvAddressStart;
    @Bind(R.id.tv_address_end)
    TextView tvAddressEnd;
    @Bind(R.id.tv_wireless_net)
    TextView tvWirelessNet;
    @Bind(R.id.tv_security_type)
    TextView tvSecurityType;
    @Bind(R.id.fl_loading)
    FrameLayout flLoading;

    /**
     * Created once per fragment instance, so a recreated view reuses the same loader.
     */
    private RouterStatusLoader statusService = new RouterStatusLoader();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_router_status, container, false);
        // Binding must come before setLoadStateView, because flLoading is null until the views are
        // bound.
        ButterKnife.bind(this, view);
        //设置加载界面
        setLoadStateView(flLoading);
        //加载路由器状态信息
        loadStatus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the destroyed hierarchy is not held. The fields stay null
        // until the next onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Each call starts a new request. The subscription is handed to addDestroySubscription instead
     * of being kept in a field here.
     */
    private void loadStatus() {
        showLoading();
        //加载方式，回调
        addDestroySubscription(
                statusService.fetchRouterStatus()
                        .subscribeOn(Schedulers.io())//IO线程运行
                        .observeOn(AndroidSchedulers.mainThread())//观察主线程
                        .subscribe(new RouterStatusFragment$1(this)));
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Retry reruns the same fetch, so the loading layout is shown again first.
        loadStatus();
    }
}
