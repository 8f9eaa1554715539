/*
 * Runs the login flows and keeps the signed-in user in secure preferences and two observable
 * holders. Password login serializes the encrypted password, calls the login endpoint and hands
 * the returned token to loginWithToken; phone login requests the account list, saves it, then
 * picks a user id in loginWithUserList; autoLogin starts from the stored token. All three end in
 * loadUserByIds, whose onUserLoaded side effect stores the login state, binds push and publishes
 * userMsg. The USER_TOKEN preference is read and rewritten by several of these steps, so their
 * order decides which user id and phone it ends up holding.
 */
package com.pridelix.broadband.api;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.UserListInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.Observable;

public class UserApi extends BaseRepository {

    /**
     * Set by saveUserList with the accounts returned for a phone login.
     */
    public ObservableValue<ArrayList<UserListInfo>> userList = new ObservableValue<ArrayList<UserListInfo>>();
    /**
     * Set by onUserLoaded, after the login state has been stored.
     */
    public ObservableValue<UserMsgInfo> userMsg = new ObservableValue<UserMsgInfo>();
    /**
     * Cold stream: each subscriber gets its own ticks, starting from 0.
     */
    public Observable<Long> countdown;

    /**
     * Ticks are numbered from 0, so ticks 0 through 59 all pass before completion: sixty emissions
     * over about sixty seconds.
     */
    static Boolean isCountdownDone(Long counts) {
        return counts >= 59;
    }

    public UserApi() {
        // Ticks once a second and completes after the tick numbered 59.
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .takeUntil(CountdownFunc.getInstance());
    }

    /**
     * Returns null when nothing is stored, since Gson gives null for a null or empty string; the
     * callers that build a fresh TokenInfo check for that.
     */
    public TokenInfo readToken(Context context) {
        Gson gson = new Gson();
        String tokenStr = SharedPreferenceUtil.getSecureString(context, "USER_TOKEN");
        TokenInfo tokenInfo = gson.fromJson(tokenStr, TokenInfo.class);
        return tokenInfo;
    }


    public Observable<ArrayList<UserListInfo>>
    loginAndListUsers(Context context, String phone, String code) {
        // Stored as soon as the method is called, whether or not the stream is later subscribed or
        // the request succeeds.
        SharedPreferenceUtil.putSecureString(context, "USER_REMEMBER_LOGIN_PHONE", phone);
        // The empty string only starts the chain; buildCaptchaParams ignores it.
        return Observable.just("")
                .map(CaptchaParamsFunc.of(code, phone))
                .map(ParamsSignFunc2.getInstance())
                .flatMap(LoginFunc.getInstance())
                .doOnNext(LoginSaveAction.of(this, context, phone));
    }

    public Observable<String> sendResetCode(String contact) {
        // Serialized through signRegisterParams and sent to validateAccount by ResetPasswordFunc;
        // the stream emits whatever that call returns.
        return Observable.just(new String[]{"contact", contact, "type", "RESET_PASSWORD"})
                .map(ParamsFunc.getInstance())
                .flatMap(ResetPasswordFunc.getInstance());
    }

    /**
     * Passed to PushManager.startWork when no push channel id is stored.
     */
    static final String APP_KEY = "YOUR_BAIDU_PUSH_API_KEY";

    /**
     * Fetches account info for the id and mobile, then onUserLoaded stores the login state and
     * publishes it; autoLogin, loginWithToken and loginWithUserList all finish here, and an empty
     * mobile is sent as a key with an empty value.
     */
    public Observable<UserMsgInfo>
    loadUserByIds(String userId, String mobile, Context context) {
        return Observable.just(new String[]{
                "userId", userId,
                "mobile", mobile
        })
                .map(UserParamsFunc.getInstance())
                .flatMap(UserIdFunc.getInstance())
                .doOnNext(UserSaveAction.of(this, context));
    }

    /**
     * Numeric arguments are sent as decimal strings; the callback handles neither success nor
     * failure, so nothing reports back to the caller.
     */
    public void reportDevice(int operateType, String channelId, String userId, int accountType, int deviceType) {
        ParamSerializer serializer = new ParamSerializer();
        String[] params = new String[]{
                "operateType", String.valueOf(operateType),
                "channelId", channelId,
                "userId", userId,
                "accountType", String.valueOf(accountType),
                "deviceType", String.valueOf(deviceType)
        };
        String json = serializer.pairsToJson(params);
        VmsApiClient.bindBaiduPush(json, new Callback<Object>() {
            @Override
            public void success(Object status, Response response) {

            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * The userId written here is the one loginWithUserList reads later, whenever an existing token
     * already carries a user id.
     */
    public void saveLoginState(Context context, UserMsgInfo userMsg) {
        SharedPreferenceUtil.putSecureString(context, "userId", userMsg.userId);
        SharedPreferenceUtil.putSecureString(context, "userAccount", userMsg.account);
        NetUserApp.userMsgInfo = userMsg;
        SharedPreferenceUtil.putBoolean(context, "APPOINTMENT_AUTO_LOGIN", true);
        registerPush(userMsg, context);
    }

    // Reports the stored push channel, or starts the push service when none is known yet.
    public void bindPushChannel(Context context, String userId, int operateType) {
        String channelId = SharedPreferenceUtil.getSecureString(context, "baidu_push_channel_id");
        // isEmpty treats both null and an empty string as having no channel.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getSecureString(context, "baidu_push_channel_id"))) {
            LogUtil.log("tag", channelId);
            // Account type and device type are both sent as 0.
            reportDevice(
                    operateType, channelId,
                    userId, 0, 0);
        } else {
            // IS_BIND_BAIDU defaults to true, so the push service starts unless that flag has been
            // stored as false.
            if (SharedPreferenceUtil.getBooleanDefaultTrue(context, "IS_BIND_BAIDU")) {
                PushManager.startWork(
                        context, 0,
                        APP_KEY
                );
            }
        }
    }

    private void registerPush(UserMsgInfo userMsg, Context context) {
        bindPushChannel(context, userMsg.userId, 0);
    }

    /**
     * Overwrites the whole stored token; callers read the old token first when they mean to keep
     * its other fields.
     */
    public void saveToken(TokenInfo tokenInfo, Context context) {
        Gson gson = new Gson();
        String tokenStr = gson.toJson(tokenInfo);
        SharedPreferenceUtil.putSecureString(context, "USER_TOKEN", tokenStr);
    }

    public Observable<UserMsgInfo>
    autoLogin(Context context) {

        Gson gson = new Gson();
        String tokenStr = SharedPreferenceUtil.getSecureString(context, "USER_TOKEN");
        TokenInfo tokenInfo = gson.fromJson(tokenStr, TokenInfo.class);
        // A token must already be stored: with none, Gson returns null and reading
        // tokenInfo.mobile throws NullPointerException. A null or empty mobile is sent as an empty
        // string.
        if (TextUtils.isEmpty(tokenInfo.mobile)) {
            return loadUserByIds(
                    tokenInfo.userId,
                    "",
                    context
            );
        } else {
            return loadUserByIds(
                    tokenInfo.userId,
                    tokenInfo.mobile,
                    context
            );
        }
    }

    public Observable<UserMsgInfo>
            loginByPhone(Context context, String phone, String code) {
        // Two requests run in sequence: the account list for the phone, then the user load chosen
        // by loginWithUserList. saveUserList has already rewritten the token with the phone before
        // that second step reads it.
        return loginAndListUsers(context, phone, code)
                .flatMap(UserLoginFunc.of(this, context, phone));
    }

    final void
    onUserLoaded(Context context, UserMsgInfo data) {
        // The state is saved before userMsg is set, so observers of userMsg find
        // NetUserApp.userMsgInfo and the stored ids already updated.
        saveLoginState(context, data);
        userMsg.setValue(data);
    }

    Observable loginWithToken(Context context, TokenInfo tokenInfo) {
        // Changes the response object in place; with mobile cleared, a later autoLogin from this
        // token sends an empty mobile.
        tokenInfo.mobile = null;
        saveToken(tokenInfo, context);
        return loadUserByIds(tokenInfo.userId, "", context);
    }

    // Without a stored user id the first listed account is used.
    Observable loginWithUserList(Context context, String phone, ArrayList list) {
        // Starts from the stored token when there is one, so its other fields survive the rewrite.
        TokenInfo tokenInfo = new TokenInfo();
        if (readToken(context) != null) {
            tokenInfo = readToken(context);
        }
        tokenInfo.mobile = phone;
        Observable<UserMsgInfo> observable;
        if (TextUtils.isEmpty(tokenInfo.userId)) {
            // The list must not be empty here, or get(0) throws IndexOutOfBoundsException.
            tokenInfo.userId = ((UserListInfo) list.get(0)).userId;
            saveToken(tokenInfo, context);
            observable = loadUserByIds(((UserListInfo) list.get(0)).userId, phone, context);
        } else {
            // The id comes from the userId preference written by saveLoginState; the token's own
            // userId only decides which branch runs.
            tokenInfo.userId = SharedPreferenceUtil.getSecureString(context, "userId");
            saveToken(tokenInfo, context);
            observable = loadUserByIds(tokenInfo.userId, phone, context);
        }
        return observable;
    }

    void saveUserList(Context context, String phone, ArrayList data) {
        TokenInfo tokenInfo = new TokenInfo();
        if (readToken(context) != null) {
            tokenInfo = readToken(context);
        }
        // Both the mobile and phone fields get the number, while userId and other stored fields
        // keep their values.
        tokenInfo.mobile = phone;
        tokenInfo.phone = phone;
        saveToken(tokenInfo, context);
        // Published only after the token is saved, so the new phone is already stored when list
        // observers run.
        userList.setValue(data);
    }

    static String[]
    buildCaptchaParams(String code, String phone, String d) {
        // A null or empty code gives {"mobile", phone}; a code "1234" gives four entries ending
        // with "captchas", "1234".
        if (TextUtils.isEmpty(code)) {
            return new String[]{"mobile", phone};
        } else {
            return new String[]{"mobile", phone, "captchas", code};
        }
    }

    /**
     * Same body as signUserParams, signLoginParams and signRegisterParams: the pairsToJson string
     * for alternating keys and values.
     */
    static String signTokenParams(String[] r) {
        ParamSerializer paramSerializer = new ParamSerializer();
        String query = paramSerializer.pairsToJson(r);
        return query;
    }

    static String signUserParams(String[] r) {
        ParamSerializer paramSerializer = new ParamSerializer();
        String query = paramSerializer.pairsToJson(r);
        return query;
    }

    /**
     * Account-info request used by loadUserByIds through UserIdFunc.
     */
    static Observable fetchUserList(String c) {
        return VmsApiClient.getAccountInfo(c);
    }

    static String signLoginParams(String[] r) {
        ParamSerializer paramSerializer = new ParamSerializer();
        String query = paramSerializer.pairsToJson(r);
        return query;
    }

    /**
     * Login request used by loginByPassword through ResultFunc.
     */
    static Observable fetchUserMsg(String dd) {
        return VmsApiClient.login(dd);
    }

    static String signRegisterParams(String[] r) {
        ParamSerializer paramSerializer = new ParamSerializer();
        String query = paramSerializer.pairsToJson(r);
        return query;
    }

    /**
     * SMS-login request used by loginAndListUsers through LoginFunc.
     */
    static Observable fetchUserByToken(String dd) {
        return VmsApiClient.smsLogin(dd);
    }

    /**
     * Account validation request used by sendResetCode through ResetPasswordFunc.
     */
    static Observable resetPasswordRequest(String dt) {
        return VmsApiClient.validateAccount(dt);
    }

    public Observable<UserMsgInfo>
    loginByPassword(Context context, String name, String p) {
        // The name is remembered at call time, before any request is made.
        SharedPreferenceUtil.putSecureString(context, "USER_REMEMBER_LOGIN_BROADBAND", name);
        // The password enters the parameters only after AesUtil.encrypt has been applied to it.
        return Observable.just(new String[]{
                "userName", name,
                "password", AesUtil.encrypt(p, "YOUR_PASSWORD_AES_KEY")
        })
                .map(LoginParamsFunc.getInstance())
                .flatMap(ResultFunc.getInstance())
                .flatMap(TokenFunc.of(this, context));
    }
}
