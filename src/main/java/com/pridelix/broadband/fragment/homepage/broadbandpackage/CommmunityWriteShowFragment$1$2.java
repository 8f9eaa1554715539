package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.module.entities.AreaInfo;

import java.util.ArrayList;

/**
 * Receives the pull-up (next page) result.
 */
class CommmunityWriteShowFragment$1$2 extends FragmentErrorSubscriber<ArrayList<AreaInfo>> {
    final CommmunityWriteShowFragment$1 outer;

    CommmunityWriteShowFragment$1$2(CommmunityWriteShowFragment$1 outer) {
        super(outer.fragment);
        this.outer = outer;
    }

    /**
     * The base class handles the item first, then the list is redrawn with every page loaded so
     * far (the cache the item clicks index into) and the refresh indicator stops.
     */
    public void deliverAreas(ArrayList<AreaInfo> areaInfos) {
        super.onNext(areaInfos);
        outer.fragment.showAreas(outer.fragment.dataManager.cachedAreas.getValue());
    }

    @Override
    public void onNext(ArrayList<AreaInfo> result) {
        deliverAreas(result);
    }
}
