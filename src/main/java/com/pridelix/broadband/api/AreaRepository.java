/*
 * Holds the province, city and district tree fetched from VmsApiClient and the currently selected
 * area, and turns area names into a numeric district code. loadProvinces stores each fetched list
 * in provinces as it passes through, so findAreaCode and getCurrentAreaCode search whatever list
 * was last emitted. findAreaCodeIn runs the same search over a list the caller passes in. Both
 * holders are ObservableValue instances, so their observers see each new value set on them.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.AreaInfo;
import com.pridelix.broadband.module.entities.ProvinceInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ObservableValue;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class AreaRepository extends BaseRepository{
    public ObservableValue<ArrayList<ProvinceInfo>> provinces = new ObservableValue<>();
    public ObservableValue<AreaInfo> areas = new ObservableValue<>();
    public final int defaultCode = 0;

    /**
     * Stores the server's province list; loadProvinces calls it for each emitted list.
     */
    final void setProvinces(ArrayList result) {
        provinces.setValue(result);
    }

    /**
     * Walks provinces, then cities, then districts, matching names exactly with equals, and
     * returns the first district code reached, or 0 when nothing matches. Example: province "A"
     * with city "B" and district "C" of code 101 gives 101 for ("A","B","C") and 0 for
     * ("A","B","D"). A name that matches but leads nowhere does not end the search, so a later
     * province or city with the same name is still tried.
     */
    public int findAreaCode(String province, String city, String district) {
        ArrayList<ProvinceInfo> cachedProvinces = provinces.getValue();
        int provinceSize = cachedProvinces.size();
        for (int i = 0; i < provinceSize; i++) {
            if (cachedProvinces.get(i).name.equals(province)) {
                int cities = cachedProvinces.get(i).cities.size();
                for (int j = 0; j < cities; j++) {
                    if (cachedProvinces.get(i).cities.get(j).name.equals(city)) {
                        int districtSize = cachedProvinces.get(i).cities.get(j).districts.size();

                        for (int k = 0; k < districtSize; k++) {
                            if (cachedProvinces.get(i).cities.get(j).districts.get(k).name.equals(district)) {
                                return cachedProvinces.get(i).cities.get(j).districts.get(k).code;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same nested search and 0 fallback as findAreaCode, over the given list instead of the cache.
     */
    public int findAreaCodeIn(ArrayList<ProvinceInfo> provinceInfos, String province, String city, String district) {
        int provinceSize = provinceInfos.size();
        for (int i = 0; i < provinceSize; i++) {
            if (provinceInfos.get(i).name.equals(province)) {
                int cities = provinceInfos.get(i).cities.size();
                for (int j = 0; j < cities; j++) {
                    if (provinceInfos.get(i).cities.get(j).name.equals(city)) {
                        int districtSize = provinceInfos.get(i).cities.get(j).districts.size();

                        for (int k = 0; k < districtSize; k++) {
                            if (provinceInfos.get(i).cities.get(j).districts.get(k).name.equals(district)) {
                                return provinceInfos.get(i).cities.get(j).districts.get(k).code;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The doOnNext step caches each emitted list before subscribers receive it.
     */
    public Observable<ArrayList<ProvinceInfo>> loadProvinces() {
        return VmsApiClient.getCityList()
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object result) {
                        setProvinces((ArrayList<ProvinceInfo>) result);
                    }
                });
    }

    /**
     * Looks up the selected area's province, city and district in the cached provinces; the result
     * is 0 if any of the names is not found.
     */
    public int getCurrentAreaCode() {
        return findAreaCode(areas.getValue().province, areas.getValue().city, areas.getValue().district);
    }
}
