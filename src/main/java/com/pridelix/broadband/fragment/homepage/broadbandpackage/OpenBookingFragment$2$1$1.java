package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.OnBroadbandSelectedListener;

import java.util.ArrayList;

/**
 * This handles the choice made in the package picker.
 */
class OpenBookingFragment$2$1$1 implements OnBroadbandSelectedListener {
    final OpenBookingFragment$2$1 parent;
    final ArrayList items;

    OpenBookingFragment$2$1$1(OpenBookingFragment$2$1 parent, ArrayList items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onSelected(int position) {
        ((ObservableValue) parent.parent.fragment.repository.broadbandInfo).setValue(items.get(position));
    }
}
