/*
 * Login state is tracked through the stored secure userId. clearSession unbinds push for the
 * loaded user, then blanks the stored id, account and token and drops the in-memory user info.
 */
package com.pridelix.broadband;

import android.content.Context;
import android.text.TextUtils;

import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.util.SharedPreferenceUtil;

public class UserSession {
    public static boolean isLoggedIn(Context context){
        return !TextUtils.isEmpty(SharedPreferenceUtil.getSecureString(context, "userId"));
    }

    public static void clearSession(Context context){
        UserApi userApi = new UserApi();
        // Push unbinding needs the userId, so it has to run before userMsgInfo is cleared below.
        if (NetUserApp.userMsgInfo != null) {
            userApi.bindPushChannel(context, NetUserApp.userMsgInfo.userId, 1);
        }
        // Blank strings stand in for removal; isLoggedIn treats an empty userId as logged out.
        SharedPreferenceUtil.putSecureString(context, "userId", "");
        SharedPreferenceUtil.putSecureString(context, "userAccount", "");
        SharedPreferenceUtil.putSecureString(context, "USER_TOKEN","");
        NetUserApp.userMsgInfo = null;
    }
}
