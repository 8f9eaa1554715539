package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.module.entities.BroadbandInfo;

import java.util.ArrayList;

/**
 * This receives the package list for the area and opens the picker.
 */
class OpenBookingFragment$2$1 extends FragmentResultSubscriber {
    final OpenBookingFragment$2 parent;

    OpenBookingFragment$2$1(OpenBookingFragment$2 parent) {
        super(parent.fragment);
        this.parent = parent;
    }

    public void showPicker(ArrayList<BroadbandInfo> items) {
        // The base subscriber's onNext runs first.
        super.onNext(items);
        // The picker gets the list, the selection handler and the id of the package currently
        // held.
        parent.fragment.picker.show(parent.fragment.getActivity(), items, new OpenBookingFragment$2$1$1(this, items), parent.fragment.repository.broadbandInfo.getValue().id);
    }

    @Override
    public void onNext(Object o) {
        showPicker((ArrayList) o);
    }
}
