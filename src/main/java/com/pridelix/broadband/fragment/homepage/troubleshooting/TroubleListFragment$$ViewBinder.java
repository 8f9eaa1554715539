/*
 * Binds TroubleListFragment's load-state frame and pull-to-refresh list from the inflated layout
 * by id, failing with the field name when a view is missing or of the wrong type. Unbind nulls
 * both fields so the fragment stops holding the views.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;

import com.pridelix.broadband.R;

public class TroubleListFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.troubleshooting.TroubleListFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {


    View view;
    view = finder.findRequiredView(source, R.id.fl_load_state, "field 'flLoadState'");
    target.flLoadState = finder.castView(view, R.id.fl_load_state, "field 'flLoadState'");

    view = finder.findRequiredView(source, R.id.lv_trouble_list, "field 'lvTroubleList'");
    target.lvTroubleList = finder.castView(view, R.id.lv_trouble_list, "field 'lvTroubleList'");

  }

  @Override public void unbind(T target) {
    target.flLoadState = null;
    target.lvTroubleList = null;

  }
}
