package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * Opens the package screen for the tapped community.
 */
class CommmunityWriteShowFragment$2 extends ThrottledClickListener {
    final CommmunityWriteShowFragment fragment;

    CommmunityWriteShowFragment$2(CommmunityWriteShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onThrottledItemClick(parent, view, position, id);
        Intent intent = new Intent(this.fragment.getActivity(), BroadbandPackageActivity.class);
        // The list's position counts the pull-to-refresh header row, so position 1 maps to index 0
        // of the cached areas.
        intent.putExtra("BROADBAND_DATA", this.fragment.dataManager.cachedAreas.getValue().get(position - 1));
        this.fragment.startActivity(intent);
    }
}
