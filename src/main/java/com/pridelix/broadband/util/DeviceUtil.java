/*
 * Produces device identifiers: the IMEI from TelephonyManager, or a MAC address from DateUtil2
 * when there is no IMEI. getUuid also derives a UUID string once and stores it in secure shared
 * preferences under "uuid". Later calls return the stored value, so the identifier stays fixed
 * until that entry is cleared.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备标识相关工具
 */
public class DeviceUtil {

    /**
     * 获取设备IMEI，没有IMEI时返回MAC地址
     */
    public static String getDeviceIdOrUuid(Context context) {
        String imei = getImei(context);
        return TextUtils.isEmpty(imei) ? DateUtil2.getMacAddress(context) : imei;
    }
	
	/**
     * 获取设备IMEI
     */
    public static String getImei(Context context) {
        String imei = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any exception from getDeviceId, such as a SecurityException when phone-state permission
        // is missing, is printed and the method returns null.
        try {
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getUuid(Context context) {
        String uuid = SharedPreferenceUtil.getSecureString(context,"uuid");
        //写入手机中的数据存在，直接返回
        if (TextUtils.isEmpty(uuid)) {
            //无uuid，查看是否有设备标识
            String deviceId = DeviceUtil.getDeviceIdOrUuid(context);
            final String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            //有设备标识，则由设备标识和androidId生成
            UUID deviceUuid;
            // With a device id (IMEI or MAC), the high 64 bits are the androidId hash, or 0 if
            // androidId is null. The low 64 bits are the device id hash shifted up, so their lower
            // 32 bits are zero.
            if (!TextUtils.isEmpty(deviceId)) {
                deviceUuid = new UUID(androidId == null ? 0 : androidId.hashCode(), ((long) deviceId.hashCode() << 32));
            } else if (androidId != null && !androidId.equals("9774d56d682e549c")) {
                try {
                    deviceUuid = UUID.nameUUIDFromBytes(androidId
                            .getBytes("utf8"));
                } catch (UnsupportedEncodingException e) {
                    deviceUuid = UUID.randomUUID();
                    e.printStackTrace();
                }
            } else {
                deviceUuid = UUID.randomUUID();
            }
            //写进手机中存储
            SharedPreferenceUtil.putSecureString(context,"uuid",deviceUuid.toString());

            uuid = deviceUuid.toString();

        }


        return uuid;
    }

}
