/*
 * Loads area and community lists over RxJava streams and keeps them in two observable holders.
 * getAreas turns a province, city and district into a key/value request, fetches the plan list,
 * writes the location onto every entry and publishes the result in areas. getCommunities and
 * getNextPage share fetchCommunities, which requests one page by name and hands it to
 * onCommunitiesLoaded to replace or extend cachedAreas. The Func1 and Action1 classes in this
 * package are thin wrappers that call back into the static and package-private methods here, so
 * each stream step is one of those objects.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.AreaCommunityInfo;
import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ObservableValue;

import java.util.ArrayList;

import rx.Observable;

public class AreaApi extends BaseRepository {
    public ObservableValue<ArrayList<AreaInfo>> areas = new ObservableValue<>();
    /**
     * Starts as an empty list, so getNextPage can read its size before any page has loaded.
     */
    public ObservableValue<ArrayList<AreaInfo>> cachedAreas = new ObservableValue<>(
            new ArrayList<>()
    );

    /**
     * Used as the page size for every community request, and as the divisor when getNextPage works
     * out the next page.
     */
    private final int pageSize = 20;
    /**
     * getCommunities always asks for this page.
     */
    private final int pageNo = 1;

    /**
     * The pageNo parameter hides the field of the same name. Parameters travel as alternating
     * key/value strings, with numbers turned into text by concatenation, and the load side effect
     * runs only once the stream is subscribed.
     */
    private Observable fetchCommunities(boolean isInit, String communityName, int size, int pageNo) {
        return Observable.just(new String[]{"communityName", communityName, "pageNo", pageNo + "", "pageSize", size + ""})
                .map(ParamsSignFunc.getInstance())
                .flatMap(StringFunc.getInstance())
                .doOnNext(AreaListAction.of(this, isInit));
    }

    void setAreas(ArrayList value) {
        areas.setValue(value);
    }

    // A fresh search replaces the cached list, a further page is appended to it.
    final void
    onCommunitiesLoaded(boolean isInit, ArrayList value) {
        System.out.println("doonnext start");
        if (isInit) {
            cachedAreas.setValue(value);
        } else {
            if (cachedAreas.getValue() == null) {
                cachedAreas.setValue(value);
            } else {
                // addAll changes the list in place without going through setValue, so the same
                // list is set again afterwards.
                cachedAreas.getValue().addAll(value);
                cachedAreas.setValue(cachedAreas.getValue());
            }
        }
    }

    /**
     * Changes each entry of data.community in place and returns that same list, so the caller
     * receives the updated objects.
     */
    static ArrayList fillAreaInfo(String p, String c, String d, AreaCommunityInfo data) {
        for (AreaInfo areaInfo : data.community) {
            areaInfo.areaId = data.areaId;
            areaInfo.province = p;
            areaInfo.city = c;
            areaInfo.district = d;
        }
        return data.community;
    }

    /**
     * Returns the ParamSerializer.pairsToJson string for an array of alternating keys and values;
     * signCommunityParams does the same for the community stream.
     */
    static String signParams(String[] r) {
        ParamSerializer paramSerializer = new ParamSerializer();
        String query = paramSerializer.pairsToJson(r);
        return query;
    }

    static String signCommunityParams(String[] c) {
        ParamSerializer paramSerializer = new ParamSerializer();
        String query = paramSerializer.pairsToJson(c);
        return query;
    }

    static Observable requestCommunities(String dd) {
        return VmsApiClient.getCommunityPlanListByParams(dd);
    }

    static Observable fetchAreaPage(String dd) {
        return VmsApiClient.queryCommunityWithPlan(dd);
    }

    public Observable<ArrayList<AreaInfo>>
    getCommunities(String communityName) {
        return fetchCommunities(true, communityName, pageSize, pageNo);
    }

    public Observable<ArrayList<AreaInfo>>
    getAreas(String p, String c, String d) {
        return Observable.just(new String[]{"province", p, "city", c, "district", d})
                .map(ArrayFunc.getInstance())
                .flatMap(AreaStringFunc.getInstance())
                .map(AreaInfoFunc.of(p, c, d))
                .doOnNext(AreaSaveAction.of(this));
    }

    // The next page number follows from how many entries are already cached.
    public Observable<ArrayList<AreaInfo>>
    getNextPage(String name) {
        // With 45 entries cached, 45 / 20.0 is 2.25, ceil gives 3 and the request asks for page 4;
        // with 0 cached it asks for page 1.
        return fetchCommunities(
                false, name, pageSize,
                (int) (Math.ceil(cachedAreas.getValue().size() / (double) pageSize)) + 1
        );
    }
}
