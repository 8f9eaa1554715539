package com.pridelix.broadband.router;

import com.pridelix.broadband.api.BaseRepository;
import com.pridelix.broadband.module.entities.RouteReturnInfo;
import com.pridelix.broadband.module.entities.RouterLimitInfo;
import com.pridelix.broadband.module.entities.SurfNetInfoItem;
import com.pridelix.broadband.module.net.RequestParams2;
import com.pridelix.broadband.module.net.VmsApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;

/**
 * 上网权限API
 */
public class SurfNetRouteApi extends BaseRepository {

    // 添加带别名的设备，供 FullQueryFunc 调用
    Observable queryFull(SurfNetInfoItem item, String result) {
        // The result string from the previous step is ignored; only the item's own fields are
        // sent.
        return addDeviceAlias(item.mac, item.name, item.osType, item.alias);
    }

    // 修改设备别名，供 SimpleQueryFunc 调用
    final Observable queryAlias(SurfNetInfoItem item, String alias, String result) {
        return renameDevice(item.mac, alias);
    }

    /**
     * Returns the response's macList field itself; a null field gives null.
     */
    static ArrayList extractRoutes(RouteReturnInfo info) {
        return info.macList;
    }

    // 添加设备，供 ItemQueryFunc 调用
    Observable queryByItem(SurfNetInfoItem item, String result) {
        return addDevice(item.mac, item.name);
    }

    // 修改设备别名，供 FullAliasQueryFunc 调用
    final Observable queryFullAlias(SurfNetInfoItem item, String alias, String result) {
        return renameDevice(item.mac, alias);
    }

    // 修改设备别名，供 AliasQueryFunc 调用
    final Observable queryAliasCopy(SurfNetInfoItem item, String alias, String result) {
        return renameDevice(item.mac, alias);
    }

    /**
     * Posts to setAlias2 with a new client; reached through TypedJsonMapper from
     * renameDevice.
     */
    static Observable sendDeviceRequest(JSONObject object) {
        return new VmsApiClient().setAlias2(object);
    }

    /**
     * Posts to removeMacBlack2 with a new client; reached through SpeedJsonMapper from addDevice.
     */
    static Observable sendLimitRequest(JSONObject object) {
        return new VmsApiClient().removeMacBlack2(object);
    }

    /**
     * Posts to addMacBlack2 with a new client; reached through LimitJsonMapper from
     * addDeviceAlias.
     */
    static Observable sendSpeedRequest(JSONObject object) {
        return new VmsApiClient().addMacBlack2(object);
    }

    /**
     * Posts to setMacLimit2 with a new client; reached through DeviceJsonMapper from
     * addSpeedLimitRule.
     */
    static Observable sendTypedRequest(JSONObject object) {
        return new VmsApiClient().setMacLimit2(object);
    }
    
    /**
     * 获取限速列表
     * 
     * @param mac 未使用
     * @return 限速信息列表
     */
    public Observable<ArrayList<RouterLimitInfo>> fetchLimits(String mac) {
        // The mac argument is not sent; the whole list is requested.
        VmsApiClient api = new VmsApiClient();
        return api.getLimitList2()
                .map(RouteReturnExtractor.instance());
    }
    
    /**
     * 添加设备
     * 
     * @param mac 设备MAC地址
     * @param name 设备名称
     * @return 结果字符串
     */
    public Observable<String> addDevice(String mac, String name) {
        // The type is sent as the string "0", not as a number.
        return new RequestParams2()
                .put("mac", mac)
                .put("type", "0")
                .put("name", name)
                .asJsonObject()
                .flatMap(SpeedJsonMapper.instance());
    }
    
    /**
     * 添加限速规则
     * 
     * @param mac 设备MAC地址
     * @param name 设备名称
     * @param osType 操作系统类型
     * @param upSpeed 上载速度
     * @param downSpeed 下载速度
     * @return 结果字符串
     */
    public Observable<String> addSpeedLimitRule(String mac, String name, int osType, long upSpeed, long downSpeed) {
        // The rule covers days 1 to 7 from 00:00 to 24:00, so it applies all week around the
        // clock.
        return new RequestParams2()
                .put("mac", mac)
                .put("name", name)
                .put("os_type", osType)
                .put("up_speed", upSpeed)
                .put("down_speed", downSpeed)
                .put("timer_day", "1 2 3 4 5 6 7")
                .put("start_h", 0)
                .put("start_m", 0)
                .put("end_h", 24)
                .put("end_m", 0)
                .asJsonObject()
                .flatMap(DeviceJsonMapper.instance());
    }
    
    /**
     * 添加设备（带别名）
     * 
     * @param mac 设备MAC地址
     * @param name 设备名称
     * @param osType 操作系统类型
     * @param alias 设备别名
     * @return 结果字符串
     */
    public Observable<String> addDeviceAlias(String mac, String name, int osType, String alias) {
        return new RequestParams2()
                .put("mac", mac)
                .put("type", "0")
                .put("name", name)
                .put("os_type", osType)
                .put("alias", alias)
                .asJsonObject()
                .flatMap(LimitJsonMapper.instance());
    }
    
    /**
     * 更新上网权限
     * 先添加限速规则，再按标志添加设备并更新别名
     * 
     * @param grantdev 未使用
     * @param isAllBlock 为 false 时上下行速度置为0
     * @param iscommentagain 为 true 时先添加带别名设备再更新别名
     * @param item 上网设备项
     * @param down 下载带宽
     * @param up 上载带宽
     * @param rate 未使用
     * @param lev 未使用
     * @param beiliv 未使用
     * @param productid 未使用
     * @param imgstr 新的设备别名
     * @param ischecked 为 true 时先更新别名再添加设备
     * @return 操作结果
     */
    @SuppressWarnings("unchecked")
    public Observable<String> updateSurfNet(boolean grantdev, boolean isAllBlock, boolean iscommentagain, 
                                           final SurfNetInfoItem item, final long down, final long up, 
                                           int rate, int lev, int beiliv, int productid, 
                                           final String imgstr, final boolean ischecked) {
        // isAllBlock 为 false 时速度设为0
        final long up_final = isAllBlock ? up : 0;
        // For example, with isAllBlock false, up 512 and down 1024 are both sent as 0.
        final long down_final = isAllBlock ? down : 0;
        
        // iscommentagain is checked first, so when both flags are true ischecked has no effect.
        // Each step starts only after the previous one emits, and a failure stops the rest.
        if (iscommentagain) {
            // 添加限速 -> 添加带别名设备 -> 更新别名
            return addSpeedLimitRule(item.mac, item.name, item.osType, up_final, down_final)
                    .flatMap(FullQueryFunc.create(this, item))
                    .flatMap(AliasQueryFunc.create(this, item, imgstr));
        } else if (ischecked) {
            // 添加限速 -> 更新别名 -> 添加设备
            return addSpeedLimitRule(item.mac, item.name, item.osType, up_final, down_final)
                    .flatMap(FullAliasQueryFunc.create(this, item, imgstr))
                    .flatMap(ItemQueryFunc.create(this, item));
        } else {
            // 添加限速 -> 更新别名
            return addSpeedLimitRule(item.mac, item.name, item.osType, up_final, down_final)
                    .flatMap(SimpleQueryFunc.create(this, item, imgstr));
        }
    }
    
    /**
     * 修改设备别名
     * 
     * @param mac 设备MAC地址
     * @param alias 设备别名
     * @return 结果
     */
    public Observable<String> renameDevice(String mac, String alias) {
        // Only mac and alias are sent.
        return new RequestParams2()
                .put("mac", mac)
                .put("alias", alias)
                .asJsonObject()
                .flatMap(TypedJsonMapper.instance());
    }

}
