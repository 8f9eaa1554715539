package com.pridelix.broadband.fragment.homepage.router;

import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.RouterStatusInfo;

import retrofit.RetrofitError;

/**
 * Result subscriber for loadStatus. It fills the status fields on success and chooses an error
 * view on failure.
 */
class RouterStatusFragment$1 extends FragmentResultSubscriber {

    final RouterStatusFragment fragment;

    RouterStatusFragment$1(RouterStatusFragment frag) {
        super(frag);
        fragment = frag;
    }

    @Override
    public void onNext(Object arg) {
        showStatus((RouterStatusInfo) arg);
    }

    public void showStatus(RouterStatusInfo arg) {
        // The base onNext runs before any field text is set.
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
        // Loading is hidden before either error view is shown.
        fragment.hideLoading();
        // Retrofit failures are treated as network errors. Any other throwable gets the generic
        // message.
        if (e instanceof RetrofitError) {
            fragment.showNetworkError();
        } else {
            fragment.showError("\u597d\u50cf\u51fa\u4e86\u70b9\u95ee\u9898\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }
}
