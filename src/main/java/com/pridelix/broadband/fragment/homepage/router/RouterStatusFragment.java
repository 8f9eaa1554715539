/*
 * Shows router status in a fragment. onCreateView inflates the layout, binds the views, registers
 * flLoading as the load-state area and starts loadStatus. loadStatus shows loading and fetches
 * RouterStatusInfo on the IO scheduler, then delivers it on the main thread to a
 * RouterStatusSubscriber, which fills the text views or reports an error. reloadData repeats the
 * same fetch, and onDestroyView unbinds the views.
 */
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
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.RouterStatusInfo;
import com.pridelix.broadband.router.RouterStatusLoader;

import retrofit.RetrofitError;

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
     * One loader per fragment instance, reused by every load and reload.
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
        // Unbinding after super releases the bound views through the view binder, leaving every
        // view field null.
        ButterKnife.unbind(this);
    }

    /**
     * Each call starts a fresh subscription, which is handed to addDestroySubscription rather than
     * kept in a field.
     */
    private void loadStatus() {
        showLoading();
        //加载方式，回调
        addDestroySubscription(
                statusService.fetchRouterStatus()
                        .subscribeOn(Schedulers.io())//IO线程运行
                        .observeOn(AndroidSchedulers.mainThread())//观察主线程
                        .subscribe(new RouterStatusSubscriber(this)));
    }

    /**
     * Runs the base reload first and then the same fetch, so a retry after an error reuses
     * loadStatus unchanged.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        loadStatus();
    }

    /**
     * Static, with an explicit fragment reference, so it does not capture an implicit outer
     * instance.
     */
    static class RouterStatusSubscriber extends FragmentResultSubscriber {

        final RouterStatusFragment fragment;

        RouterStatusSubscriber(RouterStatusFragment frag) {
            super(frag);
            fragment = frag;
        }

        /**
         * Each emitted item must be a RouterStatusInfo, because the cast throws ClassCastException
         * otherwise.
         */
        @Override
        public void onNext(Object arg) {
            showStatus((RouterStatusInfo) arg);
        }

        public void showStatus(RouterStatusInfo arg) {
            // The base onNext runs first with the same info, before any view is filled.
            super.onNext(arg);
            //硬件型号
            fragment.tvHardwareModel.setText(arg.channel);
            //系统版本
            fragment.tvSystemVersion.setText(arg.appVersion);
            //MAC  顶部MAC地址
            fragment.tvHardwareMac.setText(arg.mac);

            //外网地址   格式：ip地址/子网掩码
            fragment.tvOutIp.setText(arg.wan.ip + "/" + arg.wan.mask);
            //默认网关   格式：gatway地址
            fragment.tvNetAdress.setText(arg.wan.gateway);
            //DNS地址  有多个取第0个展示
            fragment.tvDnsAddress.setText(arg.wan.dns.get(0));
            //链路协议   格式：mac地址
            fragment.tvMacAddress.setText(arg.common.mac);

            //内网地址   格式：lanIp/lanMask   172.16.0.1/255.255.255.0
            fragment.tvInIp.setText(arg.lanIp + "/" + arg.lanMask);
            //DHCP服务器状态
            fragment.tvDhcp.setText(arg.getDhcpStatusText());
            //开始地址
            fragment.tvAddressStart.setText(arg.dhcpStart);
            //结束地址
            fragment.tvAddressEnd.setText(arg.dhcpEnd);
            //无线网络  网络名称
            fragment.tvWirelessNet.setText(arg.apSsid);
            //安全类型
            fragment.tvSecurityType.setText(arg.getApMode());
        }

        @Override
        public void onError(Throwable e) {
            // Loading is hidden first on both branches.
            fragment.hideLoading();
            // A RetrofitError is treated as a network failure; any other throwable gets the fixed
            // message through showError.
            if (e instanceof RetrofitError) {
                fragment.showNetworkError();
            } else {
                fragment.showError("\u597d\u50cf\u51fa\u4e86\u70b9\u95ee\u9898\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        }
    }
}
