package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

/**
 * Forwards the clicked view to access$5600, so one listener can tell apart the several views it
 * may be set on.
 */
final class CommunityClickListener implements View.OnClickListener {

    private final CommunityShowFragment fragment;

    private CommunityClickListener(CommunityShowFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CommunityShowFragment fragment) {
        return new CommunityClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        CommunityShowFragment.access$5600(fragment, view);
    }
}
