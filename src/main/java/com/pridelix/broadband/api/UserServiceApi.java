/*
 * Requests the service index for this app and checks for new replies. getUserServices serializes
 * the package name, and UserServiceParamsMapper and UserServiceFunc carry it to
 * VmsApiClient.fetchIndexInfo. getHasNewHandleProgress passes the Context straight to
 * VmsApiClient.hasNewReply.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.HasNewHandleProgressInfo;
import com.pridelix.broadband.module.entities.UserServiceAllInfo;
import com.pridelix.broadband.module.entities.UserServiceDataInfo;
import com.pridelix.broadband.module.entities.UserServiceTypeInfo;
import com.pridelix.broadband.module.net.VmsApiClient;

import java.util.ArrayList;

import rx.Observable;

public class UserServiceApi extends BaseRepository {

    /**
     * Public lists that start empty. Nothing in this class fills them, so their contents belong to
     * the code that uses them.
     */
    public ArrayList<UserServiceTypeInfo> userServiceTypes = new ArrayList<>();
    public ArrayList<UserServiceDataInfo> userServiceDatas = new ArrayList<>();

    static String signParams(String[] _params) {
        return new ParamSerializer().pairsToJson(_params);
    }

    static Observable fetchUserServices(String _params) {
        return VmsApiClient.fetchIndexInfo(_params.toString());
    }

    public Observable<UserServiceAllInfo> getUserServices(Context _context) {
        // The package name is the only parameter sent. The result is returned to the subscriber
        // and not stored here.
        return Observable
                .just(new String[]{"packageName", _context.getPackageName()})
                .map(UserServiceParamsMapper.getInstance())
                .flatMap(UserServiceFunc.getInstance());
    }

    /**
     * 输出参数： 见 HasNewHandleProgressInfo
     */
    public Observable<HasNewHandleProgressInfo> getHasNewHandleProgress(Context _context) {
        return VmsApiClient.hasNewReply(_context);
    }
}
