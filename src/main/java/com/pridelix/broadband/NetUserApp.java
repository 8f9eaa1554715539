package com.pridelix.broadband;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.MyResponse;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * The application: the logged-in user, the image loader and its display options, and the start-up
 * work (services, server time offsets, remote config, the stored user).
 */
public class NetUserApp extends Application {
    private static final String TAG = "NetUserApp";

    private static NetUserApp instance;

    /**
     * The logged-in user (set by login); null when logged out.
     */
    public static UserMsgInfo userMsgInfo;

    /**
     * The push client of this device; null until known.
     */
    public static PushInfo pushInfo;

    /**
     * The display options of every ImageLoader.displayImage call.
     */
    public static DisplayImageOptions displayImageOptions;

    private static ArrayList<IndicatorInfo> cachedIndicators;

    public static class PushInfo {
        public String clientId;
    }

    public static NetUserApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        VmsApiClient.initServices();
        initImageLoader();
        syncServerTime();
        loadConfig();
        restoreUser();
    }

    private void initImageLoader() {
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.LTGRAY))
                .showImageForEmptyUri(new ColorDrawable(Color.LTGRAY))
                .showImageOnFail(new ColorDrawable(Color.GRAY))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(displayImageOptions)
                    .build());
        }
    }

    /**
     * The signatures carry the server's time: the boss server's (main and reply services) and the
     * vms server's (config and version services).
     */
    private void syncServerTime() {
        VmsApiClient.getServerTime()
                .map(response -> (MyResponse<Object>) response)
                .subscribeOn(Schedulers.io())
                .subscribe(ResponseConsumer.of(this), ErrorConsumer.of(this));
        VmsApiClient.fetchVmsTime(this)
                .map(response -> (MyResponse<Object>) response)
                .subscribeOn(Schedulers.io())
                .subscribe(ResponseHandler.of(this), ErrorHandler.of(this));
    }

    /**
     * The remote config, stored as JSON under USER_VMS_SET for the speed test and router screens.
     */
    private void loadConfig() {
        VmsApiClient.getConfigList(this)
                .subscribeOn(Schedulers.io())
                .subscribe(config -> SharedPreferenceUtil.putSecureString(this, "USER_VMS_SET", new Gson().toJson(config)),
                        e -> LogUtil.error(TAG, "getConfigList: " + e));
    }

    /**
     * With a stored login token, the user is loaded again at start.
     */
    private void restoreUser() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getSecureString(this, "USER_TOKEN"))) {
            return;
        }
        new UserApi().autoLogin(this)
                .filter(UserMsgInfoMapper.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(user -> userMsgInfo = user,
                        e -> LogUtil.error(TAG, "autoLogin: " + e));
    }

    static Boolean isUserLoaded(UserMsgInfo user) {
        return user != null && !TextUtils.isEmpty(user.userId);
    }

    /**
     * The boss server's time: serverTimeOffset (main) and userTimeOffset (reply).
     */
    void onServerTime(MyResponse<Object> response) {
        Long offset = timeOffsetOf(response, System.currentTimeMillis());
        if (offset != null) {
            VmsApiClient.serverTimeOffset = offset;
            VmsApiClient.userTimeOffset = offset;
        }
    }

    void onServerTimeError(Throwable e) {
        LogUtil.error(TAG, "getServerTime: " + e);
    }

    /**
     * The vms server's time: routerTimeOffset.
     */
    void onVmsTime(MyResponse<Object> response) {
        Long offset = timeOffsetOf(response, System.currentTimeMillis());
        if (offset != null) {
            VmsApiClient.routerTimeOffset = offset;
        }
    }

    void onVmsTimeError(Throwable e) {
        LogUtil.error(TAG, "fetchVmsTime: " + e);
    }

    /**
     * Server time (seconds) minus local time (seconds), when the reply succeeded and its content
     * (decrypted when type is 1) is a time in seconds; else null.
     */
    static Long timeOffsetOf(MyResponse<Object> response, long nowMillis) {
        if (response == null || response.returnCode != 1 || response.content == null) {
            return null;
        }
        String content = response.type == 1 ? AesUtil.decrypt(response.content, "YOUR_AES_KEY") : response.content;
        if (content == null) {
            return null;
        }
        content = content.trim().replace("\"", "");
        long serverTime;
        try {
            serverTime = Long.parseLong(content);
        } catch (NumberFormatException e) {
            return null;
        }
        return serverTime - nowMillis / 1000;
    }

    /**
     * The last non-empty diagnosis indicator list, or null if none was ever stored.
     */
    public static ArrayList<IndicatorInfo> getCachedIndicators() {
        return cachedIndicators;
    }

    public static void setCachedIndicators(ArrayList<IndicatorInfo> indicators) {
        cachedIndicators = indicators;
    }
}
