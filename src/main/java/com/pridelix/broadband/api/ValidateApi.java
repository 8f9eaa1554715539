/*
 * Checks whether the user may renew a plan. Both public methods send userId, planId and
 * checkUnfinishedApt "1" through separate mapper and Func1 pairs. Each pair ends in the same
 * serializer and the same VmsApiClient.validateRenewEnable call, so the methods differ only in
 * where planId comes from.
 */
package com.pridelix.broadband.api;

import android.content.Context;
import android.text.TextUtils;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.ValidateMsgInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import rx.Observable;

public class ValidateApi extends BaseRepository {

    static String signCheckParams(String[] _params) {
        return new ParamSerializer().pairsToJson(_params);
    }

    /**
     * Shared with planRequest: both reach validateRenewEnable with the serialized string
     * unchanged.
     */
    static Observable checkRequest(String _params) {
        return VmsApiClient.validateRenewEnable(_params.toString());
    }

    static String signPlanParams(String[] _params) {
        return new ParamSerializer().pairsToJson(_params);
    }

    static Observable planRequest(String _params) {
        return VmsApiClient.validateRenewEnable(_params.toString());
    }

    /**
     * 续约校验
     * 输入参数：用户Id、服务套餐Id
     * 输出参数：见 ValidateMsgInfo
     */
    public Observable<ValidateMsgInfo> getValidateInfo(Context _context) {
        // Plan id choice: the current plan's id if it is present and non-empty, else the expired
        // plan's id, else an empty string is sent. NetUserApp.userMsgInfo must be non-null when
        // this runs.
        String _planId = "";
        if (NetUserApp.userMsgInfo.currentPlanInfo != null && !TextUtils.isEmpty(NetUserApp.userMsgInfo.currentPlanInfo.id)) {
            _planId = NetUserApp.userMsgInfo.currentPlanInfo.id;
        } else if (NetUserApp.userMsgInfo.expiredPlanInfo != null && !TextUtils.isEmpty(NetUserApp.userMsgInfo.expiredPlanInfo.id)) {
            _planId = NetUserApp.userMsgInfo.expiredPlanInfo.id;
        }
        return Observable
                .just(new String[]{"userId", SharedPreferenceUtil.getSecureString(_context, "userId"), "planId", _planId, "checkUnfinishedApt", "1"})
                .map(ValidateParamsMapper.getInstance())
                .flatMap(ValidateFunc.getInstance());
    }

    /**
     * 续约校验
     * 输入参数：用户Id、服务套餐Id
     * 输出参数：见 ValidateMsgInfo
     */
    public Observable<ValidateMsgInfo> getPlanValidateInfo(Context _context, String _planId) {
        // The caller chooses the plan id, and unlike getValidateInfo it goes to the serializer as
        // given, even when null or empty.
        return Observable
                .just(new String[]{"userId", SharedPreferenceUtil.getSecureString(_context, "userId"), "planId", _planId, "checkUnfinishedApt", "1"})
                .map(PlanValidateParamsMapper.getInstance())
                .flatMap(PlanValidateFunc.getInstance());
    }

}
