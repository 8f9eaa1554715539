/*
 * A View.OnClickListener that keeps one CommunityShowFragment from create and relays every click,
 * with the clicked view, to that fragment's onBackClick.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

/**
 * Forwards the clicked view to onBackClick.
 */
final class CommunityClickListener implements View.OnClickListener {

    private final CommunityShowFragment fragment;

    private CommunityClickListener(CommunityShowFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener; none is cached or shared.
     */
    public static View.OnClickListener create(CommunityShowFragment fragment) {
        return new CommunityClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
