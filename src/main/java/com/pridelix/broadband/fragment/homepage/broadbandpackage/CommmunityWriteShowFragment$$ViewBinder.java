/*
 * Connects CommmunityWriteShowFragment's two view fields to its layout. bind looks up the loading
 * frame and the pull-to-refresh list by id in the given source and casts each one. unbind sets
 * both fields back to null.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommmunityWriteShowFragment$$ViewBinder<T extends CommmunityWriteShowFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing, and its message names the field;
        // ButterKnife.bind in the fragment's onCreateView reaches this method.
        target.flVillageLoading = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_loading, "field \'flVillageLoading\'"), R.id.fl_loading, "field \'flVillageLoading\'");
        target.lvVillageInputChange = (PullToRefreshListView) finder.castView(finder.findRequiredView(source, R.id.lv_village_input_change, "field \'lvVillageInputChange\'"), R.id.lv_village_input_change, "field \'lvVillageInputChange\'");
    }

    @Override
    public void unbind(T target) {
        target.flVillageLoading = null;
        target.lvVillageInputChange = null;
    }
}
