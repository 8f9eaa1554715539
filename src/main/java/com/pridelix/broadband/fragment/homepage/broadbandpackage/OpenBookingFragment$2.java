package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import com.pridelix.broadband.view.ThrottledClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tapping the bandwidth field loads the packages for the area.
 */
class OpenBookingFragment$2 extends ThrottledClickListener {
    final OpenBookingFragment fragment;


    OpenBookingFragment$2(OpenBookingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onViewClick(View v) {
        // Progress is shown before the request starts.
        fragment.showProgressDialog();
        // The area comes from the "areaId" key of the arguments map.
        fragment.repository.getSceneOneBroadbands(fragment.dataMap.get("areaId").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenBookingFragment$2$1(this));
    }
}
