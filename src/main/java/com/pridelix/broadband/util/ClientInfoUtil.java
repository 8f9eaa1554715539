/*
 * Builds JSON strings that describe the app and device for requests. getClientInfo sends the
 * package name and version code. buildChannelJson sends the package name, the fixed channel
 * "broadband" and a MAC address. buildProblemJson adds the device model, app version, OS release
 * and the problem text to those channel fields.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfoUtil {
    public static String appKey ="YOUR_APP_KEY";
    public static String getClientInfo(Context context){
        // params is assigned before the first put, so a JSONException leaves a partly filled
        // object that is still serialized and logged, not null.
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("packageName",context.getPackageName());
            params.put("versionCode",DateUtil2.getVersionCode(context)+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("tag","getClientInfo = "+(params!=null?params.toString():null));
        return params!=null?params.toString():null;

    }
    /**
     * Where params is null this returns an empty string instead of null, unlike getClientInfo. The
     * JSON is logged under the tag VHttpUtil.
     */
    public static String buildProblemJson(Context context, String problem) {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("packageName",context.getPackageName());
            params.put("channel","broadband");
            params.put("mac", DateUtil2.getMacAddress(context));
            params.put("deviceType", Build.MODEL);
            params.put("softwareVer", AppInfoUtil.getVersionName(context));
            params.put("sysVer",Build.VERSION.RELEASE);
            params.put("problem", problem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.log("VHttpUtil", params!=null? params.toString():"");

        return params!=null? params.toString():"";

    }
    public static String buildChannelJson(Context context) {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("packageName",context.getPackageName());
            params.put("channel","broadband");
            params.put("mac", DateUtil2.getMacAddress(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.log("VHttpUtil", params!=null? params.toString():"");

        return params!=null? params.toString():"";

    }
}
