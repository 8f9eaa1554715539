/*
 * Fetches broadband plan lists by area and single plan details through VmsApiClient, and keeps the
 * latest of each in observable holders. Each request is built as a query string with
 * RequestParams2, and that string is handed on to the VmsApiClient call. The response is stored in
 * broadbandList or broadbandInfo as it passes through, before subscribers receive it. The public
 * methods fix the scene type to "1" or "2".
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.pridelix.broadband.module.net.RequestParams2;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ObservableValue;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class BroadbandRepository extends BaseRepository {
    public ObservableValue<ArrayList<BroadbandInfo>> broadbandList = new ObservableValue<>();
    public ObservableValue<BroadbandInfo> broadbandInfo = new ObservableValue<>();

    private void updateBroadbandInfo(BroadbandInfo result) {
        broadbandInfo.setValue(result);
    }

    private void updateBroadbandList(ArrayList result) {
        broadbandList.setValue(result);
    }

    static Observable fetchPlanById(String planId) {
        return VmsApiClient.getPlanDetail(planId);
    }

    static Observable fetchBroadbandsByArea(String areaId) {
        return VmsApiClient.getPlanList(areaId);
    }

    /**
     * The value emitted by asQueryString, built from areaId and sceneType, is what
     * fetchBroadbandsByArea receives as its area argument. Each plan list it yields replaces
     * broadbandList.
     */
    private Observable<ArrayList<BroadbandInfo>> fetchBroadbandsByScene(String areaId, String sceneType) {
        return new RequestParams2().put("areaId", areaId).put("sceneType", sceneType).asQueryString()
                .flatMap(new Func1() {
                        @Override
                        public Object call(Object areaId1) {
                                return fetchBroadbandsByArea((String) areaId1);
                        }
                    })
                .doOnNext(new Action1() {
                        @Override
                        public void call(Object broadbandInfos) {
                                updateBroadbandList((ArrayList) broadbandInfos);
                        }
                    });
    }

    /**
     * Area lookup with scene type "2"; its result also lands in broadbandList.
     */
    public Observable<ArrayList<BroadbandInfo>> getSceneTwoBroadbands(String areaId) {
        return fetchBroadbandsByScene(areaId, "2");
    }

    /**
     * Same chain as fetchBroadbandsByScene but keyed by planId: the emitted query string goes to
     * fetchPlanById, and each resulting plan replaces broadbandInfo.
     */
    public Observable<BroadbandInfo> getBroadbandByPlan(final String planId, String sceneType) {
        return new RequestParams2().put("planId", planId)
                .put("sceneType", sceneType).asQueryString().flatMap(new Func1() {
            @Override
            public Object call(Object params) {
                return fetchPlanById((String) params);
            }
        }).doOnNext(new Action1() {
            @Override
            public void call(Object broadbandInfo) {
                updateBroadbandInfo((BroadbandInfo) broadbandInfo);
            }
        });
    }

    public Observable<ArrayList<BroadbandInfo>> getSceneOneBroadbands(String areaId) {
        return fetchBroadbandsByScene(areaId, "1");
    }

    /**
     * Plan lookups for scene "1" here and scene "2" below; each result also lands in
     * broadbandInfo.
     */
    public Observable<BroadbandInfo> getPlanSceneOne(String planId) {
        return getBroadbandByPlan(planId, "1");
    }

    public Observable<BroadbandInfo> getPlanSceneTwo(String planId) {
        return getBroadbandByPlan(planId, "2");
    }
}
