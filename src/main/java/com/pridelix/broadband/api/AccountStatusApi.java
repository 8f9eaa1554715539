/*
 * Queries the signed-in user's account status. The stored userId goes into RequestParams2, which
 * builds a query string, and flatMap passes that string through AccountStatusFunc to
 * VmsApiClient.getAccountStatus.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.module.entities.AccountStatus;
import com.pridelix.broadband.module.net.RequestParams2;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import rx.Observable;

public class AccountStatusApi extends BaseRepository {

    /**
     * Called by AccountStatusFunc for each query string that the Observable chain emits.
     */
    static Observable queryAccountStatus(String _params) {
        return VmsApiClient.getAccountStatus(_params.toString());
    }

    /**
     * 输入参数 用户id
     * 输出参数： 见AccountStatus
     */
    public Observable<AccountStatus> getAccountStatus(Context _context) {
        return new RequestParams2()
                .put("userId", SharedPreferenceUtil.getSecureString(_context, "userId"))
                .asQueryString()
                .flatMap(AccountStatusFunc.getInstance());
    }

}
