/*
 * Binds the list fragment's two views, rvNetList and flLoading, from its layout by id with a type
 * check, and nulls both in unbind. A missing or retyped id makes binding fail in onCreateView.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class SurfNetListFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.router.SurfNetListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_net_list, "field 'rvNetList'");
    target.rvNetList = finder.castView(view, R.id.rv_net_list, "field 'rvNetList'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
  }

  @Override
  public void unbind(T target) {
    target.rvNetList = null;
    target.flLoading = null;
  }
}
