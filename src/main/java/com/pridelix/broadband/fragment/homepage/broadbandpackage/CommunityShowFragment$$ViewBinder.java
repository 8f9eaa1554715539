/*
 * Binds the top-bar back icon, the search box and the content container of a CommunityShowFragment
 * from its inflated layout by resource id; unbind nulls those three fields. ButterKnife's
 * findRequiredView throws when an id is missing.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class CommunityShowFragment$$ViewBinder<T extends CommunityShowFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
        target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
        view = finder.findRequiredView(source, R.id.et_village_search, "field 'etVillageSearch'");
        target.etVillageSearch = finder.castView(view, R.id.et_village_search, "field 'etVillageSearch'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    }

    /**
     * Clears every field that bind set, so no view references remain after onDestroyView.
     */
    @Override public void unbind(T target) {
        target.ivTopBarLeft = null;
        target.etVillageSearch = null;
        target.flContent = null;
    }
}
