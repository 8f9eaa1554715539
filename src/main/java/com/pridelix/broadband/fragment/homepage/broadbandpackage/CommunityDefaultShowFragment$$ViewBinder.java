/*
 * Looks up each required view in the inflated layout by its resource id and casts it into the
 * matching field of a CommunityDefaultShowFragment; unbind clears the same six fields to null.
 * ButterKnife's findRequiredView throws when an id is missing, and it uses the quoted field
 * description in that error, so a layout without one of these ids fails during binding instead of
 * leaving a field null.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class CommunityDefaultShowFragment$$ViewBinder<T extends CommunityDefaultShowFragment> implements ViewBinder<T> {
    /**
     * Called with the fragment as target and its inflated root view as source; the single local
     * view is reused for every lookup before being cast into its field.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_village_position, "field 'tvVillagePosition'");
        target.tvVillagePosition = finder.castView(view, R.id.tv_village_position, "field 'tvVillagePosition'");
        view = finder.findRequiredView(source, R.id.iv_village_choose, "field 'ivVillageChoose'");
        target.ivVillageChoose = finder.castView(view, R.id.iv_village_choose, "field 'ivVillageChoose'");
        view = finder.findRequiredView(source, R.id.fl_village_choose, "field 'flVillageChoose'");
        target.flVillageChoose = finder.castView(view, R.id.fl_village_choose, "field 'flVillageChoose'");
        view = finder.findRequiredView(source, R.id.ll_village_default, "field 'llVillageDefault'");
        target.llVillageDefault = finder.castView(view, R.id.ll_village_default, "field 'llVillageDefault'");
        view = finder.findRequiredView(source, R.id.rv_village_content, "field 'rvVillageContent'");
        target.rvVillageContent = finder.castView(view, R.id.rv_village_content, "field 'rvVillageContent'");
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
        target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    }

    /**
     * Nulls every field set in bind, so the fragment keeps no view references once onDestroyView
     * has called ButterKnife.unbind.
     */
    @Override public void unbind(T target) {
        target.tvVillagePosition = null;
        target.ivVillageChoose = null;
        target.flVillageChoose = null;
        target.llVillageDefault = null;
        target.rvVillageContent = null;
        target.flLoading = null;
    }
}
