/*
 * Static gateway for the app's HTTP calls. It builds Retrofit 1 RestAdapters over OkHttp for the
 * main, reply, upload and config hosts, and lazily builds two more for the local router at the
 * network gateway. Most public methods sign the request with a digest of the app key, an id or
 * code and a timestamp, and call ApiManagerService. They then unwrap the MyResponse envelope to a
 * string and map it through a singleton Func1, often into an entity parsed by the Gson helpers at
 * the bottom. The config service exists from class load, but initServices() must run before any
 * main, reply or upload call. Three public clock offsets, one per signing scheme, shift every
 * timestamp in their scheme.
 */
package com.pridelix.broadband.module.net;

import android.content.Context;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.module.entities.AboutInfo;
import com.pridelix.broadband.module.entities.AccountStatus;
import com.pridelix.broadband.module.entities.AppointmentId;
import com.pridelix.broadband.module.entities.AreaCommunityInfo;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.entities.CommunicateDataInfo;
import com.pridelix.broadband.module.entities.CommunityInfo;
import com.pridelix.broadband.module.entities.HasNewHandleProgressInfo;
import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.MyResponse;
import com.pridelix.broadband.module.entities.OrderDetailInfo;
import com.pridelix.broadband.module.entities.OrderIdInfo;
import com.pridelix.broadband.module.entities.OrderListInfo;
import com.pridelix.broadband.module.entities.OrderStatusInfo;
import com.pridelix.broadband.module.entities.OriginalMessageInfo;
import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.pridelix.broadband.module.entities.PmcOrderResultInfo;
import com.pridelix.broadband.module.entities.ProvinceInfo;
import com.pridelix.broadband.module.entities.RouteReturnInfo;
import com.pridelix.broadband.module.entities.RouterLimitInfo;
import com.pridelix.broadband.module.entities.RouterStatusInfo;
import com.pridelix.broadband.module.entities.SurfNetInfo;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.TroubleCategory;
import com.pridelix.broadband.module.entities.TroubleReportListInfo;
import com.pridelix.broadband.module.entities.UserListInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.entities.UserServiceAllInfo;
import com.pridelix.broadband.module.entities.UserServiceDataInfo;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.util.ClientInfoUtil;
import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.ResponseHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.mime.TypedFile;

import rx.Observable;

public class VmsApiClient {

    /**
     * Server-adjusted Unix time in seconds. Local milliseconds are divided by 1000 with
     * truncation, then serverTimeOffset is added; for example, 1,234,567 ms with an offset of 30
     * gives 1,234 + 30 = 1,264. Main-host calls send this as their timestamp argument, and
     * buildSignature hashes it.
     */
    public static long currentTimestamp() {
        return serverTimeOffset + System.currentTimeMillis() / 1000;
    }


    /**
     * Id sent as a parameter on main-host requests and mixed into buildSignature and the
     * getServerTime digest; it is only read through getAppId().
     */
    private static int appId = 1;
    /**
     * Read once from the system property broadband.host when the class loads, with a fixed
     * default; the four URLs below append their ports to it at that moment.
     */
    private static String baseHost = System.getProperty("broadband.host", "http://vms.ott.pridelix.com");

    /**
     * These URLs are public and mutable, but each one is read only when its adapter is built.
     * Changing mainUrl, replyUrl or uploadUrl has an effect only before the next initServices()
     * call. vmsConfigUrl is already used up by the static block that builds the config adapter at
     * class load.
     */
    public static String mainUrl = baseHost + ":9060";
    public static String vmsConfigUrl = baseHost + ":9001";
    public static String replyUrl = baseHost + ":9061";
    public static String uploadUrl = baseHost + ":9010";

    /**
     * OkHttp client with 15 s timeouts, handed to the reply, main and config adapters.
     */
    private static OkHttpClient shortTimeoutClient = new OkHttpClient();
    /**
     * Drops every message; all six adapters in this class also set LogLevel.NONE, so Retrofit
     * produces no request logs.
     */
    private static RestAdapter.Log restLog = new RestAdapter.Log() {
        @Override
        public void log(String s) {

        }
    };

    static {
        // Static initialisers run in textual order, so this block configures the client before the
        // config adapter further down wraps it. 15000 ms is 15 seconds each for connect, read and
        // write.
        shortTimeoutClient.setReadTimeout(15000, TimeUnit.MILLISECONDS);
        shortTimeoutClient.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
        shortTimeoutClient.setWriteTimeout(15000, TimeUnit.MILLISECONDS);

        // With this off, OkHttp does not quietly retry after a connectivity failure, and the error
        // reaches the caller's Observable or Callback instead.
        shortTimeoutClient.setRetryOnConnectionFailure(false);
    }

    /**
     * Second client with 60 s timeouts, used only by the upload adapter, so file uploads get four
     * times the 15 s allowance of the other calls.
     */
    private static OkHttpClient longTimeoutClient = new OkHttpClient();
    private static RestAdapter mainAdapter;

    /**
     * Null until initServices() runs. Main-host methods dereference it directly and throw
     * NullPointerException before then, except isHaveNoReadMsg, which checks for null first.
     */
    private static ApiManagerService mainService;

    static {
        // 60000 ms is 60 seconds. This block finishes during class initialisation, before
        // initServices() can be called, so the upload adapter always gets the configured client.
        longTimeoutClient.setReadTimeout(60000, TimeUnit.MILLISECONDS);
        longTimeoutClient.setConnectTimeout(60000, TimeUnit.MILLISECONDS);
        longTimeoutClient.setWriteTimeout(60000, TimeUnit.MILLISECONDS);

        longTimeoutClient.setRetryOnConnectionFailure(false);
    }

    private static RestAdapter uploadAdapter;
    private static ApiManagerService uploadService;

    private static RestAdapter replyAdapter;
    /**
     * Reply-host service built by initServices(); its calls use the user app code, userTimestamp()
     * and buildUserSignature() instead of the main-host signing.
     */
    private static ApiManagerService replyService;

    /**
     * Builds the reply, main and upload adapters from the current URL fields and replaces any
     * earlier ones. Calling it again after changing a URL re-points those three services, while
     * the config service and the cached router services keep their endpoints. Reply and main use
     * the 15 s client; upload uses the 60 s one.
     */
    public static void initServices() {
        replyAdapter = new RestAdapter.Builder()
                .setEndpoint(replyUrl)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(restLog)
                .setClient(new OkClient(shortTimeoutClient))
                .build();

        replyService = replyAdapter.create(ApiManagerService.class);

        mainAdapter = new RestAdapter.Builder()
                .setEndpoint(mainUrl)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(restLog)
                .setClient(new OkClient(shortTimeoutClient))
                .build();

        mainService = mainAdapter.create(ApiManagerService.class);

        uploadAdapter = new RestAdapter.Builder()
                .setEndpoint(uploadUrl)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(restLog)
                .setClient(new OkClient(longTimeoutClient))
                .build();

        uploadService = uploadAdapter.create(ApiManagerService.class);
    }

    private static RestAdapter vmsAdapter;

    /**
     * Final and built once at class load against vmsConfigUrl, so it can't be re-pointed.
     * fetchVmsTime, checkVersion and getConfigList all go through it.
     */
    private static final ApiManagerService vmsService;

    static {
        vmsAdapter = new RestAdapter.Builder()
                .setEndpoint(vmsConfigUrl)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(restLog)
                .setClient(new OkClient(shortTimeoutClient))
                .build();
        vmsService = vmsAdapter.create(ApiManagerService.class);
    }

    /**
     * Codes sent as parameters and mixed into the user and config signatures. Both start at 1, and
     * nothing in this class changes them.
     */
    private static int vmsAppCode = 1;
    private static int userAppCode = 1;
    /**
     * Seconds added to local time by currentTimestamp, routerTimestamp and userTimestamp
     * respectively. They are public and writable, and any change shifts every timestamp and
     * signature in that scheme by the same amount.
     */
    public static long serverTimeOffset = 1;
    public static long routerTimeOffset = 1;
    public static long userTimeOffset = 1;

    private static int getAppId() {
        return appId;
    }

    private static int getUserAppCode() {
        return userAppCode;
    }

    private static int getVmsAppCode() {
        return vmsAppCode;
    }

    /**
     * Same truncating arithmetic as currentTimestamp, but with userTimeOffset. Reply-host calls
     * send it, and buildUserSignature hashes it.
     */
    private static long userTimestamp() {
        return userTimeOffset + System.currentTimeMillis() / 1000;
    }

    /**
     * In this class it is used only for the config host: fetchVmsTime, checkVersion and
     * getConfigList send it, and buildVmsSignature hashes it.
     */
    private static long routerTimestamp() {
        return routerTimeOffset + System.currentTimeMillis() / 1000;
    }

    /**
     * Created on first use by getRouterService() and never reset in this class.
     */
    private static ApiManagerService routerService;

    private static RestAdapter routerAdapter;

    /**
     * The digest input is the plain string concatenation appKey + data + appId + timestamp. For
     * example, data "{}" with appId 1 at timestamp 1264 hashes appKey followed by "{}11264". A
     * null data contributes the text "null".
     */
    private static String buildSignature(String data) {
        String appKey = ClientInfoUtil.appKey;
        return DateUtil2.digest(appKey + data + getAppId() + currentTimestamp());
    }

    /**
     * No request data enters this digest, only appKey, the user app code and userTimestamp(). For
     * example, code 1 at timestamp 1264 hashes appKey followed by "11264".
     */
    private static String buildUserSignature() {
        String appKey = ClientInfoUtil.appKey;
        return DateUtil2.digest(appKey + getUserAppCode() + userTimestamp());
    }

    /**
     * Same pattern as buildUserSignature, but with vmsAppCode and routerTimestamp().
     */
    private static String buildVmsSignature() {
        String appKey = ClientInfoUtil.appKey;
        return DateUtil2.digest(appKey + getVmsAppCode() + routerTimestamp());
    }

    /**
     * flatMap through the MyResponseFunc singleton replaces each MyResponse with the Observable
     * that the function returns. Mapper singletons chained after it receive what that inner
     * Observable emits.
     */
    public static Observable<String> unwrapString(Observable<MyResponse> responseObservable) {
        return responseObservable.flatMap(MyResponseFunc.getInstance());
    }

    /**
     * Two-step variant: MyResponseReadFunc flattens the envelope, then ClassBoundFunc.of(klass)
     * maps the result for the given class. The raw types leave the caller with an unchecked
     * Observable; validateRenewEnable passes ValidateMsgInfo.class.
     */
    public static Observable unwrapAs(Observable<MyResponse> responseObservable, Class klass) {
        return responseObservable.flatMap(MyResponseReadFunc.getInstance()).map(ClassBoundFunc.of(klass));
    }

    /**
     * Builds a new Gson on each call. It suits only non-generic targets, because a Class literal
     * can't carry a list's element type.
     */
    static Object parseAs(Class klass, String json) {
        return fromJson(klass, json);
    }

    private static Object fromJson(Class klass, String json) {
        return new Gson().fromJson(json, klass);
    }

    /**
     * Same body as read(): each builds a new ResponseHandler and returns its toStringObservable
     * for the response.
     */
    static Observable unwrap(MyResponse response) {
        return unwrapResponse(response);
    }

    private static Observable unwrapResponse(MyResponse response) {
        return new ResponseHandler<>().toStringObservable(response);
    }

    /**
     * As written, this returns the same kind of Observable as unwrap().
     */
    static Observable read(MyResponse response) {
        return readResponse(response);
    }

    private static Observable readResponse(MyResponse response) {
        return new ResponseHandler<>().toStringObservable(response);
    }

    /**
     * Typical signed main-host call: data as given, appId, the server-adjusted timestamp as a
     * string, and buildSignature(data). These values are computed when this method runs, so a
     * later or repeated subscription sends the same timestamp and signature. The unwrapped string
     * is then mapped through FetchTimeFunc.
     */
    public static Observable<AccountStatus> getAccountStatus(String data) {
        return unwrapString(mainService.getAccountStatus(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchTimeFunc.getInstance());
    }

    /**
     * Sends an empty data string, so the signature hashes appKey + "" + appId + timestamp.
     * IndicatorListMapper turns the reply into the IndicatorInfo list.
     */
    public static Observable<ArrayList<IndicatorInfo>> getIndicators() {
        String data = "";
        return unwrapString(mainService.getIndicators(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(IndicatorListMapper.getInstance());
    }

    /**
     * Returns the unwrapped string as is; no mapper is applied.
     */
    public static Observable<String> modifyPassword(String data) {
        return unwrapString(mainService.modifyPassword(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * Like getIndicators, with empty data and a signature over it. TroubleCategoryListMapper
     * parses the reply into a TroubleCategory list.
     */
    public static Observable<ArrayList<TroubleCategory>> getTroubleCategories() {
        String data = "";
        return unwrapString(mainService.getTroubleTyeList(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(TroubleCategoryListMapper.getInstance());
    }

    /**
     * Signed without any offset: it uses raw local seconds, and the digest covers appKey + appId +
     * seconds with no data part. The raw MyResponse is returned unwrapped, so the caller handles
     * the envelope.
     */
    public static Observable<MyResponse> getServerTime() {
        long data = System.currentTimeMillis() / 1000;
        return mainService.getTime(getAppId()
                , data + ""
                , DateUtil2.digest(ClientInfoUtil.appKey + getAppId() + data));
    }

    /**
     * 工单评价
     *
     * @param context
     * @param data
     * @param callback
     */
    public static void setTroubleEvaluate(Context context, String data, Callback<Object> callback) {
        // Callback form: Retrofit 1 runs the request asynchronously and reports to callback. The
        // context parameter is not used.
        mainService.setTroubleEvaluate(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data), callback);
    }

    /**
     * Uses unwrapAs with ValidateMsgInfo.class instead of a string mapper.
     */
    public static Observable<ValidateMsgInfo> validateRenewEnable(String data) {
        return unwrapAs(mainService.validateRenewEnable(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)), ValidateMsgInfo.class);
    }

    /**
     * 提交问题
     *
     * @param data
     */
    public static Observable<String> submitTroubleReport(String data) {
        // The caller receives the unwrapped string; nothing parses it here.
        return unwrapString(mainService.submitTroubleReport(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * 判断是否有新处理进度
     *
     * @param data
     */
    public static Observable<com.pridelix.broadband.module.entities.HasNewHandleProgressInfo> hasNewHandleProcess(String data) {
        // HasNewHandleProgressMapper parses the unwrapped string into a HasNewHandleProgressInfo.
        return unwrapString(mainService.hasNewHandleProcess(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(HasNewHandleProgressMapper.getInstance());
    }

    /**
     * 获取报障列表
     *
     * @param data
     */
    public static Observable<ArrayList<TroubleReportListInfo>> getTroubleReportList(String data) {
        // Sends getUserAppCode() as the id argument; TroubleReportListMapper parses the reply into
        // a TroubleReportListInfo list.
        return unwrapString(mainService.getTroubleReportListInfo(data
                , getUserAppCode()
                , currentTimestamp() + "", buildSignature(data)))
                .map(TroubleReportListMapper.getInstance());
    }

    /**
     * 获取工单详情
     *
     * @param context
     * @param data
     * @param callback
     */
    public static void getTroubleDetails(Context context, String data, Callback<OriginalMessageInfo> callback) {
        // Callback form; the context parameter is not used.
        mainService.getTroubleDetails(data,
                getAppId(), currentTimestamp() + "", buildSignature(data), callback);
    }

    /**
     * 绑定百度推送
     *
     * @param data
     * @param callback
     */
    public static void bindBaiduPush(String data, Callback<Object> callback) {
        mainService.bindBaiduPush(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data), callback);
    }

    public static void getMessageList(String data, Callback<OriginalMessageInfo> callback) {
        mainService.getMessageList(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data), callback);
    }

    public static void isHaveNoReadMsg(String data, Callback<OriginalMessageInfo> callback) {
        // The only method here that guards against a missing mainService. Before initServices() it
        // returns without sending anything, and callback is never invoked.
        if (null != mainService) {
            mainService.isHaveNoReadMsg(data
                    , getAppId()
                    , currentTimestamp() + ""
                    , buildSignature(data)
                    , callback);

        }
    }

    public static void updateMsgRead(String data, Callback<Object> callback) {
        mainService.updateMsgRead(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data), callback);
    }

    /**
     * The declared result is TokenInfo; the conversion from the unwrapped string is done by
     * FetchClientsFunc.
     */
    public static Observable<TokenInfo> login(String data) {
        return unwrapString(mainService.login(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchClientsFunc.getInstance());
    }

    public static Observable<UserMsgInfo> getAccountInfo(String data) {
        return unwrapString(mainService.getAccountInfo(data
                , getAppId()
                , currentTimestamp() + ""
                , buildSignature(data)))
                .map(FetchLogFunc.getInstance());
    }

    /**
     * 获取服务器时间
     *
     * @param context
     */
    public static Observable<MyResponse> fetchVmsTime(Context context) {
        // Config-host call built from the client info and MAC address taken from context, plus the
        // vms code, routerTimestamp() and buildVmsSignature(). vmsAppCode is passed twice, once
        // directly and once through getVmsAppCode(). The raw MyResponse is returned without
        // unwrapping.
        return vmsService.getVmsTime(ClientInfoUtil.getClientInfo(context), vmsAppCode, DateUtil2.getMacAddress(context), getVmsAppCode(), routerTimestamp() + "", buildVmsSignature());
    }

    public static Observable<ArrayList<BroadbandInfo>> getPlanList(String data) {
        return unwrapString(mainService.getPlanList(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchUpgradeFunc.getInstance());
    }

    public static Observable<OrderIdInfo> createOrder(String data) {
        return unwrapString(mainService.createOrder(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchRebootFunc.getInstance());
    }

    /**
     * Goes to the reply host, so it is signed with the user scheme. data is sent but not hashed.
     */
    public static Observable<ArrayList<UserServiceDataInfo>> getQuestions(String data) {
        return unwrapString(replyService.getQuestions(data
                , getUserAppCode()
                , userTimestamp() + "", buildUserSignature()))
                .map(StringRequestFunc.getInstance());
    }

    public static Observable<OrderListInfo> getOrderList(String data) {
        return unwrapString(mainService.getOrderList(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchDnsFunc.getInstance());
    }

    public static Observable<OrderDetailInfo> getOrderDetail(String data) {
        return unwrapString(mainService.getOrderDetail(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchPortFunc.getInstance());
    }

    public static Observable<ArrayList<AreaInfo>> queryCommunityWithPlan(String data) {
        return unwrapString(mainService.queryCommunityWithPlan(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchSpeedFunc.getInstance());
    }

    public static Observable<OrderStatusInfo> getOrderStatus(String data) {
        return unwrapString(mainService.getOrderStatus(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchRouteFunc.getInstance());
    }

    /**
     * Returns the unwrapped string; no mapper is applied.
     */
    public static Observable<String> cancelOrder(String data) {
        return unwrapString(mainService.cancelOrder(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * 获取首页信息
     *
     * @param data
     */
    public static Observable<UserServiceAllInfo> fetchIndexInfo(String data) {
        if (replyService == null) {
            System.out.println("haha");
        }
        // Reply host with the user code and user signature; UserServiceAllMapper parses the reply
        // into a UserServiceAllInfo.
        return unwrapString(replyService.indexInfo(data
                , getUserAppCode()
                , userTimestamp() + "", buildUserSignature()))
                .map(UserServiceAllMapper.getInstance());
    }

    public static Observable<BroadbandInfo> getPlanDetail(String data) {
        return unwrapString(mainService.getPlanDetail(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchDhcpFunc.getInstance());
    }


    /**
     * 查询城市列表
     *
     * @return
     */
    public static Observable<ArrayList<ProvinceInfo>> getCityList() {
        // data exists only for the signature. getCity takes no data argument, so the digest covers
        // appKey + "" + appId + timestamp.
        String data = "";
        return unwrapString(mainService.getCity(getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchLanFunc.getInstance());
    }

    /**
     * 账号验证
     *
     * @param data
     * @return
     */
    public static Observable<String> validateAccount(String data) {
        // Returns the unwrapped string; no mapper is applied.
        return unwrapString(mainService.validateAccount(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * 重置密码
     *
     * @param data
     */
    public static Observable<String> resetPassword(String data) {
        return unwrapString(mainService.resetPassword(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * Instance method over the static router service, so it needs a VmsApiClient object only to be
     * called. The router reply passes through ResponseHandler.flatMapResponse, as in the five
     * methods after it.
     */
    public Observable<String> setMacLimit2(JSONObject json) {
        return ResponseHandler.flatMapResponse(getRouterService().setMacLimit(json));
    }

    public Observable<String> addMacBlack2(JSONObject json) {
        return ResponseHandler.flatMapResponse(getRouterService().addMacBlack(json));
    }

    public Observable<String> removeMacBlack2(JSONObject json) {
        return ResponseHandler.flatMapResponse(getRouterService().removeMacBlack(json));
    }

    public Observable<String> setAlias2(JSONObject json) {
        return ResponseHandler.flatMapResponse(getRouterService().setAlias(json));
    }

    public Observable<SurfNetInfo> getRouterNormalList2() {
        return ResponseHandler.flatMapResponse(getRouterService().getRouterNormalList());
    }

    public Observable<SurfNetInfo> getRouterBlackList2() {
        return ResponseHandler.flatMapResponse(getRouterService().getRouterBlackList());
    }


    public Observable<RouteReturnInfo<RouterLimitInfo>> getLimitList2() {
        return ResponseHandler.flatMapResponse(getRouterService().getLimitList());
    }

    /**
     * 获取路由器信息
     */
    public Observable<RouterStatusInfo> getRouterMessage2() {
        // The only method that uses the port-7000 router service.
        return ResponseHandler.flatMapResponse(getRouterMsgService().getRouterMessage());
    }

    /**
     * Unlike the methods above, this and the next three return the router service's Observable
     * directly, with no ResponseHandler step. Their string arguments are passed as written.
     */
    public Observable<RouterStatusInfo> getWanMsg2() {
        return getRouterService().getWanMsg("WAN1");
    }

    public Observable<RouterStatusInfo> getLanMsg2() {
        return getRouterService().getLanMsg();
    }


    public Observable<RouterStatusInfo> getWireLessMsg2() {
        return getRouterService().getWireLessMsg("0", "999", "WIFI1");
    }

    public Observable<RouterStatusInfo> getWireLessSecMsg2() {
        return getRouterService().getWireLessSecMsg("0", "999", "WIFI1");
    }

    /**
     * Built on first use from the gateway address at that moment, then cached, so a later change
     * of network does not move it. It uses a default OkClient rather than either timeout client,
     * and its interceptor adds X-Requested-With: XMLHttpRequest to each request.
     */
    public static ApiManagerService getRouterService() {
        if (routerService == null) {

            String localIp = new NetworkUtil(NetUserApp.getInstance()).getGatewayAddress();
            String baseUrl = "http://" + localIp;
            routerAdapter = new RestAdapter.Builder()
                    .setEndpoint(baseUrl)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setLog(restLog)
                    .setClient(new OkClient())
                    .setRequestInterceptor(new RequestInterceptor() {
                        public void intercept(RequestFacade request) {
                            request.addHeader("X-Requested-With", "XMLHttpRequest");
                        }
                    })
                    .build();
            routerService = routerAdapter.create(ApiManagerService.class);
        }
        return routerService;
    }

    /**
     * Same lazy pattern as getRouterService, but on port 7000 of the gateway, with its own adapter
     * and cache.
     */
    public static ApiManagerService getRouterMsgService() {
        if (routerMsgService == null) {

            String localIp = new NetworkUtil(NetUserApp.getInstance()).getGatewayAddress();
            String baseUrl = "http://" + localIp + ":7000";
            routerMsgAdapter = new RestAdapter.Builder()
                    .setEndpoint(baseUrl)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setLog(restLog)
                    .setClient(new OkClient())
                    .setRequestInterceptor(new RequestInterceptor() {
                        public void intercept(RequestFacade request) {
                            request.addHeader("X-Requested-With", "XMLHttpRequest");
                        }
                    })
                    .build();
            routerMsgService = routerMsgAdapter.create(ApiManagerService.class);
        }
        return routerMsgService;
    }

    private static RestAdapter routerMsgAdapter;
    private static ApiManagerService routerMsgService;

    /**
     * Same parameters as fetchVmsTime, but the envelope is unwrapped and the string is mapped
     * through FetchWifiFunc.
     */
    public static Observable<AboutInfo> checkVersion(Context context) {
        return unwrapString(vmsService.checkVersion(
                ClientInfoUtil.getClientInfo(context),
                vmsAppCode, DateUtil2.getMacAddress(context),
                getVmsAppCode(), routerTimestamp() + "",
                buildVmsSignature())).map(FetchWifiFunc.getInstance());
    }

    /**
     * 获取配置列表
     *
     * @param context
     */
    public static Observable<VmsConfigInfo> getConfigList(Context context) {
        // Same config-host parameters as checkVersion; the unwrapped string goes through
        // FetchWanFunc.
        return unwrapString(vmsService.getConfigList(
                ClientInfoUtil.getClientInfo(context), vmsAppCode,
                DateUtil2.getMacAddress(context),
                getVmsAppCode(), routerTimestamp() + "", buildVmsSignature()))
                .map(FetchWanFunc.getInstance());
    }

    /**
     * 添加预约安装
     *
     * @param data
     */
    public static Observable<AppointmentId> getAppointmentAdd(String data) {
        // Signed main-host call; FetchSsidFunc maps the unwrapped string.
        return unwrapString(mainService.getAppointmentAdd(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchSsidFunc.getInstance());
    }

    /**
     * 获取预约安装列表
     *
     * @param data
     */
    public static Observable<ArrayList<PersonalOrderInfo>> getAppointmentList(String data) {
        return unwrapString(mainService.getAppointmentList(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchChannelFunc.getInstance());
    }

    /**
     * 获取预约安装信息
     *
     * @param data
     */
    public static Observable<PersonalOrderInfo> getAppointment(String data) {
        return unwrapString(mainService.getAppointment(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchPasswordFunc.getInstance());
    }

    /**
     * 预约安装回退
     *
     * @param data
     */
    public static Observable<AppointmentId> recover(String data) {
        return unwrapString(mainService.recover(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchModeFunc.getInstance());
    }

    /**
     * 提交 意见反馈
     *
     * @param data
     */
    public static Observable<String> adviceFeedback(String data) {
        // Returns the unwrapped string; no mapper is applied.
        return unwrapString(mainService.adviceFeedback(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * 获取聊天室内容
     *
     * @param context
     */
    public static Observable<String> getReply(Context context) {
        // The payload is built by ClientInfoUtil.buildChannelJson(context) rather than taken from
        // the caller, and the user-scheme signature does not hash it.
        return unwrapString(replyService.getReply(ClientInfoUtil.buildChannelJson(context)
                , getUserAppCode()
                , userTimestamp() + "", buildUserSignature()));
    }

    /**
     * 判断回复的数据是否为新数据
     *
     * @param context
     */
    public static Observable<HasNewHandleProgressInfo> hasNewReply(Context context) {
        // Same payload and signing as getReply; FetchDeviceFunc maps the unwrapped string.
        return unwrapString(replyService.hasNewReply(ClientInfoUtil.buildChannelJson(context)
                , getUserAppCode()
                , userTimestamp() + "", buildUserSignature()))
                .map(FetchDeviceFunc.getInstance());
    }

    /**
     * SmsLoginMapper parses the unwrapped string into a UserListInfo list.
     */
    public static Observable<ArrayList<UserListInfo>> smsLogin(String data) {
        return unwrapString(mainService.smsLogin(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(SmsLoginMapper.getInstance());
    }

    /**
     * 评价
     *
     * @param data
     */
    public static Observable<String> setEstimate(String data) {
        return unwrapString(mainService.setEstimate(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)));
    }

    /**
     * 获取问题回复
     *
     * @param context
     */
    public static Observable<ArrayList<CommunicateDataInfo>> getProblemReply(Context context) {
        // Same channel payload and user signing as getReply; FetchStatusFunc maps the result.
        return unwrapString(replyService.getProblemReply(ClientInfoUtil.buildChannelJson(context), getUserAppCode(), userTimestamp() + "", buildUserSignature()))
                .map(FetchStatusFunc.getInstance());

    }

    /**
     * 上传问题
     *
     * @param context
     * @param data
     */
    public static Observable<String> uploadProblem(Context context, String data) {
        // The payload comes from ClientInfoUtil.buildProblemJson(context, data), so data is not
        // sent on its own.
        return unwrapString(replyService.uploadProblem(ClientInfoUtil.buildProblemJson(context, data)
                , getUserAppCode()
                , userTimestamp() + "", buildUserSignature()));
    }

    /**
     * 上传文件
     *
     * @param platform
     * @param filePath
     * @return
     */
    public static Observable<String> uploadFile(String platform, String filePath) {
        // Goes through the 60 s upload service and sends the file at filePath as
        // application/octet-stream, with no signature or timestamp. The file is opened only when
        // Retrofit writes the request body, so a bad path shows up as an error on the Observable.
        return unwrapString(uploadService.uploadFile(platform, new TypedFile("application/octet-stream", new File(filePath))));
    }

    /**
     * 区域下的小区列表
     *
     * @param data
     */
    public static Observable<ArrayList<CommunityInfo>> getCommunityList(String data) {
        return unwrapString(mainService.getCommunityList(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchVpnFunc.getInstance());
    }

    /**
     * 小区下的所有套餐
     *
     * @param data
     */
    public static Observable<AreaCommunityInfo> getCommunityPlanListByParams(String data) {
        return unwrapString(mainService.getCommunityPlanListByParams(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchPppoeFunc.getInstance());
    }

    public static Observable<PmcOrderResultInfo> pmcOrder(String data) {
        return unwrapString(mainService.pmcOrder(data
                , getAppId()
                , currentTimestamp() + "", buildSignature(data)))
                .map(FetchMacFunc.getInstance());
    }

    /**
     * Parse helpers used by the mapper singletons. Each one builds a new Gson. Gson returns null
     * for null or empty input and throws JsonSyntaxException on malformed JSON, which reaches the
     * Observable that mapped it as onError.
     */
    static UserMsgInfo parseUserMsgInfo(String json) {
        return new Gson().fromJson(json, UserMsgInfo.class);
    }

    static TokenInfo parseTokenInfo(String json) {
        return new Gson().fromJson(json, TokenInfo.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the element type that erasure would drop from a Class
     * literal. Without it, Gson would fill the list with generic maps instead of AreaInfo objects;
     * the other list parsers below rely on the same technique.
     */
    static ArrayList<AreaInfo> parseAreaList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<AreaInfo>>() {
        }.getType());
    }

    static ArrayList<BroadbandInfo> parseBroadbandList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<BroadbandInfo>>() {
        }.getType());
    }

    static ArrayList<ProvinceInfo> parseProvinceList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ProvinceInfo>>() {
        }.getType());
    }

    static AboutInfo parseAboutInfo(String json) {
        return new Gson().fromJson(json, AboutInfo.class);
    }

    static VmsConfigInfo parseVmsConfigInfo(String json) {
        return new Gson().fromJson(json, VmsConfigInfo.class);
    }

    /**
     * Same body as parseHasNewReply.
     */
    static HasNewHandleProgressInfo parseReplyProgressInfo(String json) {
        return new Gson().fromJson(json, HasNewHandleProgressInfo.class);
    }

    static ArrayList<CommunicateDataInfo> parseCommunicateDataList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<CommunicateDataInfo>>() {
        }.getType());
    }

    static ArrayList<UserServiceDataInfo> parseUserServiceDataList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<UserServiceDataInfo>>() {
        }.getType());
    }

    static UserServiceAllInfo parseUserServiceAllInfo(String json) {
        return new Gson().fromJson(json, UserServiceAllInfo.class);
    }

    static ArrayList<TroubleReportListInfo> parseTroubleReportList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<TroubleReportListInfo>>() {
        }.getType());
    }

    static HasNewHandleProgressInfo parseHasNewReply(String json) {
        return new Gson().fromJson(json, HasNewHandleProgressInfo.class);
    }

    static ArrayList<TroubleCategory> parseTroubleCategoryList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<TroubleCategory>>() {
        }.getType());
    }

    static ArrayList<IndicatorInfo> parseIndicatorList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<IndicatorInfo>>() {
        }.getType());
    }

    static ArrayList<UserListInfo> parseUserList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<UserListInfo>>() {
        }.getType());
    }

    static ArrayList<PersonalOrderInfo> parsePersonalOrderList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<PersonalOrderInfo>>() {
        }.getType());
    }

    /**
     * Same body as parseAppointmentId.
     */
    static AppointmentId parseRecoveredAppointmentId(String json) {
        return new Gson().fromJson(json, AppointmentId.class);
    }

    static PersonalOrderInfo parsePersonalOrderInfo(String json) {
        return new Gson().fromJson(json, PersonalOrderInfo.class);
    }

    static AppointmentId parseAppointmentId(String json) {
        return new Gson().fromJson(json, AppointmentId.class);
    }

    /**
     * A TypeToken of a non-generic class gives the same Type as AreaCommunityInfo.class.
     */
    static AreaCommunityInfo parseAreaCommunityInfo(String json) {
        return new Gson().fromJson(json, new TypeToken<AreaCommunityInfo>() {
        }.getType());
    }

    static ArrayList<CommunityInfo> parseCommunityList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<CommunityInfo>>() {
        }.getType());
    }

    static PmcOrderResultInfo parsePmcOrderResult(String json) {
        return new Gson().fromJson(json, PmcOrderResultInfo.class);
    }

    static AccountStatus parseAccountStatus(String json) {
        return new Gson().fromJson(json, AccountStatus.class);
    }

    static BroadbandInfo parseBroadbandInfo(String json) {
        return new Gson().fromJson(json, BroadbandInfo.class);
    }

    static OrderStatusInfo parseOrderStatus(String json) {
        return new Gson().fromJson(json, OrderStatusInfo.class);
    }

    static OrderDetailInfo parseOrderDetail(String json) {
        return new Gson().fromJson(json, OrderDetailInfo.class);
    }

    /**
     * OrderListInfo is parsed as a single object, not as a list.
     */
    static OrderListInfo parseOrderList(String json) {
        return new Gson().fromJson(json, OrderListInfo.class);
    }

    static OrderIdInfo parseOrderId(String json) {
        return new Gson().fromJson(json, OrderIdInfo.class);
    }
}
