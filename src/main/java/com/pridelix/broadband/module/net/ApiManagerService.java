/*
 * Declares the app's HTTP calls as a Retrofit 1 interface whose implementation Retrofit generates
 * from the annotations. The first group sends GETs with query parameters to router CGI pages and
 * returns RxJava Observables of ResponseInfo or RouterStatusInfo. The later groups POST
 * form-encoded fields to /vms, /boss-oss, /boss-server and /srs paths, nearly all with the same
 * clientInfo, v, t and token fields, and most return a generic MyResponse that the caller unpacks.
 * Observable calls run when subscribed; void methods ending in a Callback run asynchronously and
 * report to it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.MyResponse;
import com.pridelix.broadband.module.entities.OriginalMessageInfo;
import com.pridelix.broadband.module.entities.RouteReturnInfo;
import com.pridelix.broadband.module.entities.RouterLimitInfo;
import com.pridelix.broadband.module.entities.RouterStatusInfo;
import com.pridelix.broadband.module.entities.SurfNetInfo;
import com.pridelix.broadband.router.domain.ResponseInfo;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Methods are grouped by path prefix: local router pages first, then VMS, boss-oss and
 * boss-server, then message and upload calls; some Java names map to the same server path.
 */
public interface ApiManagerService {

    //本地接口
    @GET("/app/cr_app/webs/mac_rate_limit_show.cgi")
    Observable<ResponseInfo<RouteReturnInfo<RouterLimitInfo>>> getLimitList(); //限速列表

    /**
     * The JSONObject is sent as the config query parameter using its toString() text, URL-encoded
     * by Retrofit, so the router receives one JSON string; removeMacBlack, setAlias and
     * setMacLimit use the same shape.
     */
    @GET("/app/cr_app/webs/add_one_mac_limit.cgi")
    Observable<ResponseInfo<String>> addMacBlack(@Query("config") JSONObject jsonObject); //添加黑名单

    @GET("/app/cr_app/webs/remove_one_mac_limit.cgi")
    Observable<ResponseInfo<String>> removeMacBlack(@Query("config") JSONObject jsonObject); //删除黑名单

    /**
     * The query string type=info is fixed in the path, so this call takes no arguments.
     */
    @GET("/lua?type=info")
    Observable<ResponseInfo<RouterStatusInfo>> getRouterMessage();

    /**
     * This and the next two calls share the ResponseInfo<SurfNetInfo> result type, so one parsing
     * path serves the blacklist, online and offline device lists.
     */
    @GET("/app/cr_app/webs/mac_limit_show.cgi")
    Observable<ResponseInfo<SurfNetInfo>> getRouterBlackList(); //路由器黑名单

    @GET("/app/cr_app/webs/dump_host_info.cgi")
    Observable<ResponseInfo<SurfNetInfo>> getRouterNormalList();//路由器正常在线device列表

    @GET("/app/cr_app/webs/off_line_show.cgi")
    Observable<ResponseInfo<SurfNetInfo>> getRouterOutlineList();//路由器离线device列表

    /**
     * Unlike the /app/cr_app calls, the /router pages return RouterStatusInfo directly with no
     * ResponseInfo wrapper; the argument str is sent as the uiname query parameter.
     */
    @GET("/router/wan_config_show.cgi")
    Observable<RouterStatusInfo> getWanMsg(@Query("uiname") String str);

    @GET("/router/wireless_base_show.cgi")
    Observable<RouterStatusInfo> getWireLessMsg(@Query("ap_id") String ap_id, @Query("network_mode") String network_mode,
                                                @Query("port_id") String port_id);

    @GET("/router/wireless_sec_show.cgi")
    Observable<RouterStatusInfo> getWireLessSecMsg(@Query("ap_id") String ap_id, @Query("ap_mode") String ap_mode,
                                                   @Query("port_id") String port_id);

    /**
     * Same config-as-JSON pattern as addMacBlack with only the path changed, so the caller must
     * build the JSON keys this page expects.
     */
    @GET("/app/cr_app/webs/alias_set.cgi")
    Observable<ResponseInfo<String>> setAlias(@Query("config") JSONObject jsonObject);//设置别名

    @GET("/router/lan_show.cgi")
    Observable<RouterStatusInfo> getLanMsg();

    /**
     * Sets a per-MAC rate limit through config JSON; the matching read call is getLimitList, whose
     * result is ResponseInfo of RouteReturnInfo<RouterLimitInfo>.
     */
    @GET("/app/cr_app/webs/add_mac_rate_limit.cgi")
    Observable<ResponseInfo<String>> setMacLimit(@Query("config") JSONObject jsonObject);

    /**
     * Router login as a GET with user and pass in the query string, delivering the reply to cb
     * asynchronously instead of through an Observable. It shares its name with the form-POST login
     * below; Java chooses the overload by argument list, three arguments ending in a Callback here
     * against four values there.
     */
    @GET("/router/web_login.cgi")
    void login(
            @Query("user") String user,
            @Query("pass") String password,
            Callback<String> cb);

    //VMS
    @FormUrlEncoded
    @POST("/vms/is/version/checkVersion")
    Observable<MyResponse> checkVersion(
            @Field("clientInfo") String clientInfo,
            @Field("versionCode") int versionCode,
            @Field("mac") String mac,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    /**
     * clientInfo goes in the URL query string here while versionCode, mac, v, t and token go in
     * the form body; checkVersion sends all six as form fields.
     */
    @FormUrlEncoded
    @POST("/vms/is/config/getConfigList")
    Observable<MyResponse> getConfigList(
            @Query("clientInfo") String clientInfo,
            @Field("versionCode") int versionCode,
            @Field("mac") String mac,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/vms/is/version/checkVersion")
    Observable<MyResponse> getVmsTime(
            @Field("clientInfo") String clientInfo,
            @Field("versionCode") int versionCode,
            @Field("mac") String mac,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    /**
     * The boss-oss feedback calls carry only the four shared fields: clientInfo, numeric v sent as
     * decimal text, string t and token.
     */
    @FormUrlEncoded
    @POST("/boss-oss/is/userFeedback/uploadProblem")
    Observable<MyResponse> uploadProblem(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    /**
     * Pairs with uploadProblem under /boss-oss/is/userFeedback; hasNewReply and getReply use the
     * same prefix and fields.
     */
    @FormUrlEncoded
    @POST("/boss-oss/is/userFeedback/getProblemReply")
    Observable<MyResponse> getProblemReply(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    //Boss
    @FormUrlEncoded
    @POST("/boss-server/is/area/getCommunityPlanList")
    Observable<MyResponse> getCity(
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-server/is/appointment/getQuestionList")
    Observable<MyResponse> getQuestionList(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    /**
     * The trouble calls (this one, hasNewHandleProcess, submitTroubleReport and
     * getTroubleReportListInfo) all post the shared fields under /boss-server/is/trouble and
     * return MyResponse.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/trouble/typeList")
    Observable<MyResponse> getTroubleTyeList(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-oss/is/userFeedback/hasNewReply")
    Observable<MyResponse> hasNewReply(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-oss/is/userFeedback/getReply")
    Observable<MyResponse> getReply(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    /**
     * smsLogin and the form login differ only in path; any per-request data can travel only in
     * these four fields.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/user/smsLogin")
    Observable<MyResponse> smsLogin(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-server/is/user/login")
    Observable<MyResponse> login(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-server/is/user/getAccountStatus")
    Observable<MyResponse> getAccountStatus(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    /**
     * Order calls (list, detail, status, cancel, create and pmcOrder) share /boss-server/is/order
     * and the four fields, differing only in path.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/order/getOrderList")
    Observable<MyResponse> getOrderList(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-server/is/order/getOrderDetail")
    Observable<MyResponse> getOrderDetail(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token);

    @FormUrlEncoded
    @POST("/boss-server/is/order/getOrderStatus")
    Observable<MyResponse> getOrderStatus(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * Like getCity, sends no clientInfo; only v, t and token go in the body.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/server/getTime")
    Observable<MyResponse> getTime(
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/user/validateRenewEnable")
    Observable<MyResponse> validateRenewEnable(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * The Java name renewAfterPay maps to the path callbackAfterPay, so match server endpoints by
     * path rather than method name.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/order/callbackAfterPay")
    Observable<MyResponse> renewAfterPay(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/order/cancel")
    Observable<MyResponse> cancelOrder(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/order/createOrder")
    Observable<MyResponse> createOrder(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/order/pmcOrder")
    Observable<MyResponse> pmcOrder(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/user/accountInfo")
    Observable<MyResponse> getAccountInfo(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/user/getPlanDetail")
    Observable<MyResponse> getPlanDetail(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/user/modifyPassword")
    Observable<MyResponse> modifyPassword(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * A separate path from modifyPassword; both rely only on the four shared fields.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/user/modifyBroadbandPwd")
    Observable<MyResponse> modifyBroadbandPwd(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/user/resetPassword")
    Observable<MyResponse> resetPassword(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * The name hasNewHandleProcess maps to the path trouble/handleProcess.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/trouble/handleProcess")
    Observable<MyResponse> hasNewHandleProcess(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/trouble/upload")
    Observable<MyResponse> submitTroubleReport(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/trouble/reportList")
    Observable<MyResponse> getTroubleReportListInfo(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/exam/getIndicators")
    Observable<MyResponse> getIndicators(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * queryCommunity is also the path of queryCommunityWithPlan; both send identical fields, so
     * the reply depends only on what the fields contain.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/area/queryCommunity")
    Observable<MyResponse> getCommunityListWithArea(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/user/adviceFeedback")
    Observable<MyResponse> adviceFeedback(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/appointment/getCustomerAppointmentDetail")
    Observable<MyResponse> getAppointment(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/area/queryCommunity")
    Observable<MyResponse> queryCommunityWithPlan(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * Plan lists come from three paths: getPlanList here, getCommunityPlanListByParams below, and
     * getCommunityPlanList, which getCity calls without clientInfo.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/area/getPlanList")
    Observable<MyResponse> getPlanList(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/area/getCommunityPlanListByParams")
    Observable<MyResponse> getCommunityPlanListByParams(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/area/getCommunityList")
    Observable<MyResponse> getCommunityList(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * Posts to appointment/add; the get prefix of the Java name does not reflect the path.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/appointment/add")
    Observable<MyResponse> getAppointmentAdd(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/appointment/getCustomerAppointmentList")
    Observable<MyResponse> getAppointmentList(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/appointment/getQuestionType")
    Observable<MyResponse> getQuestionType(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-server/is/appointment/recover")
    Observable<MyResponse> recover(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * getQuestions and indexInfo live under /boss-oss/is/question, not the boss-server appointment
     * paths.
     */
    @FormUrlEncoded
    @POST("/boss-oss/is/question/getQuestions")
    Observable<MyResponse> getQuestions(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * Appointment rating at appointment/setEstimate; setTroubleEvaluate posts the same fields to
     * trouble/setEstimate.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/appointment/setEstimate")
    Observable<MyResponse> setEstimate(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("/boss-oss/is/question/indexInfo")
    Observable<MyResponse> indexInfo(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * The path sits directly under /boss-server/is with no module segment.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/validateAccount")
    Observable<MyResponse> validateAccount(
            @Field("clientInfo") String clientInfo,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token
    );

    /**
     * 消息相关接口
     */
    @FormUrlEncoded
    @POST("/boss-server/is/push/hasNoReadMsg")
    void isHaveNoReadMsg(
            @Field("clientInfo") String dataString,
            @Field("v") int v,
            @Field("t") String time,
            @Field("token") String token,
            Callback<OriginalMessageInfo> call
    );

    /**
     * 百度推送绑定
     */
    @FormUrlEncoded
    @POST("/boss-server/is/push/bind")
    void bindBaiduPush(
            @Field("clientInfo") String dataString,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token,
            Callback<Object> call
    );

    /**
     * The message calls are callback-based: the body is converted to OriginalMessageInfo rather
     * than MyResponse and handed to the callback. The parameter is named dataString but is still
     * sent under the clientInfo key.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/push/msgList")
    void getMessageList(
            @Field("clientInfo") String dataString,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token,
            Callback<OriginalMessageInfo> msgListCallBack);

    /**
     * Callback<Object> takes whatever untyped structure the converter builds from the body, so no
     * typed parsing happens for this call.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/push/updateMsgRead")
    void updateMsgRead(
            @Field("clientInfo") String dataString,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token,
            Callback<Object> msgReadCallBack);

    /**
     * Multipart upload with a path text part and a file part whose bytes and MIME type come from
     * the TypedFile. Unlike the other POSTs it sends none of the clientInfo, v, t or token fields,
     * and its path ends with a slash.
     */
    @Multipart
    @POST("/srs/is/receiver/")
    Observable<MyResponse> uploadFile(@Part("path") String fileName, @Part("file") TypedFile file);

    /**
     * Posts to trouble/report, not the reportList path used by getTroubleReportListInfo, and
     * delivers the reply as OriginalMessageInfo through the callback.
     */
    @FormUrlEncoded
    @POST("/boss-server/is/trouble/report")
    void getTroubleDetails(
            @Field("clientInfo") String jsonObject,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token,
            Callback<OriginalMessageInfo> call
    );

    /**
     * 故障修复 评价
     */
    @FormUrlEncoded
    @POST("/boss-server/is/trouble/setEstimate")
    void setTroubleEvaluate(
            @Field("clientInfo") String jsonObject,
            @Field("v") int v,
            @Field("t") String t,
            @Field("token") String token,
            Callback<Object> call
    );
}
