/*
 * Builds one router status snapshot from five router queries issued on a single VmsApiClient.
 * fetchRouterStatus zips the five Observables, so a snapshot is emitted only once every source has
 * emitted, and an error from any source ends the stream. The combiner copies selected fields from
 * each response into a fresh RouterStatusInfo, which then passes through RouterStatusIdentity
 * unchanged.
 */
package com.pridelix.broadband.router;

import com.pridelix.broadband.api.BaseRepository;
import com.pridelix.broadband.module.entities.RouterStatusInfo;
import com.pridelix.broadband.module.net.VmsApiClient;

import rx.Observable;
import rx.functions.Func5;

/**
 * 路由器状态加载器
 * 合并多个接口数据（路由器消息、WAN配置、LAN配置、无线配置、无线安全配置）
 */
public class RouterStatusLoader extends BaseRepository {

    /**
     * Identity mapping behind RouterStatusIdentity; returns its argument as is.
     */
    static RouterStatusInfo unwrap(RouterStatusInfo info) {
        return info;
    }
    
    /**
     * 获取路由器状态
     * 
     * @return 合并后的路由器状态信息
     */
    public Observable<RouterStatusInfo> fetchRouterStatus() {
        VmsApiClient api = new VmsApiClient();
        
        // zip pairs the Nth emission of every source, so if one source emits fewer items, the
        // extra items of the others are never combined.
        return Observable.zip(
                api.getRouterMessage2(),
                api.getWanMsg2(),
                api.getLanMsg2(),
                api.getWireLessMsg2(),
                api.getWireLessSecMsg2(),
                new Func5<RouterStatusInfo, RouterStatusInfo, RouterStatusInfo, 
                         RouterStatusInfo, RouterStatusInfo, RouterStatusInfo>() {
                    // Each argument is the response of the matching source above, in the same
                    // order; any field not copied below keeps its default in the new object.
                    @Override
                    public RouterStatusInfo call(
                            RouterStatusInfo routerMessage,
                            RouterStatusInfo wanMsg,
                            RouterStatusInfo lanMsg,
                            RouterStatusInfo wireLessMsg,
                            RouterStatusInfo wireLessSecMsg) {
                        // 合并数据
                        RouterStatusInfo routerStatusInfo = new RouterStatusInfo();
                        
                        // 合并路由器基本信息
                        routerStatusInfo.mac = routerMessage.mac;
                        routerStatusInfo.channel = routerMessage.channel;
                        routerStatusInfo.appVersion = routerMessage.appVersion;
                        
                        // 合并WAN配置
                        routerStatusInfo.common = wanMsg.common;
                        routerStatusInfo.wan = wanMsg.wan;
                        
                        // 合并LAN配置
                        routerStatusInfo.lanIp = lanMsg.lanIp;
                        routerStatusInfo.lanMask = lanMsg.lanMask;
                        // DHCP on/off and its start and end addresses are all taken from the LAN
                        // response.
                        routerStatusInfo.dhcpEnable = lanMsg.dhcpEnable;
                        routerStatusInfo.dhcpStart = lanMsg.dhcpStart;
                        routerStatusInfo.dhcpEnd = lanMsg.dhcpEnd;
                        
                        // 合并无线配置
                        routerStatusInfo.apSsid = wireLessMsg.apSsid;
                        // The security mode comes from the security response, not from the wireless
                        // response.
                        routerStatusInfo.apMode = wireLessSecMsg.apMode;
                        
                        return routerStatusInfo;
                    }
                }
        ).map(RouterStatusIdentity.instance());
    }
    
}
