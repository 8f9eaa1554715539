/*
 * Maps each emitted AreaCommunityInfo to its community list, with the province, city and district
 * captured at creation written onto every entry by AreaApi.fillAreaInfo.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.AreaCommunityInfo;

import rx.functions.Func1;

final class AreaInfoFunc implements Func1 {
    private final String province;
    private final String city;
    private final String district;

    private AreaInfoFunc(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public static Func1 of(String province, String city, String district) {
        return new AreaInfoFunc(province, city, district);
    }

    @Override
    public Object call(Object a) {
        // An item that is not an AreaCommunityInfo fails with ClassCastException.
        return AreaApi.fillAreaInfo(this.province, this.city, this.district, (AreaCommunityInfo) a);
    }
}
