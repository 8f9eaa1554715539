package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.AreaInfo;

import java.util.ArrayList;

/**
 * Receives the keyword search result and hands it to the list.
 */
class CommmunityWriteShowFragment$3$1 extends FragmentResultSubscriber<ArrayList<AreaInfo>> {
    final CommmunityWriteShowFragment$3 outer;

    CommmunityWriteShowFragment$3$1(CommmunityWriteShowFragment$3 outer) {
        super(outer.fragment3);
        this.outer = outer;
    }

    /**
     * The base class handles the item first, then the list is redrawn.
     */
    public void deliverAreas(ArrayList<AreaInfo> areaInfos) {
        super.onNext(areaInfos);
        outer.fragment3.showAreas(areaInfos);
    }

    @Override
    public void onNext(ArrayList<AreaInfo> result) {
        deliverAreas(result);
    }
}
