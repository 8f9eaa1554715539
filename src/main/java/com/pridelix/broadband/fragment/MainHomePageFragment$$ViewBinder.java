/*
 * Binds the home page's message icon and its four entry layouts into MainHomePageFragment's
 * fields, and clears them when the fragment calls ButterKnife.unbind from onDestroyView.
 */
package com.pridelix.broadband.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class MainHomePageFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.MainHomePageFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so an absent id throws with the quoted field name. Each cast uses
    // the type declared on the fragment field, which is ImageView or LinearLayout.
    view = finder.findRequiredView(source, R.id.iv_home_message, "field 'ivHomeMessage'");
    target.ivHomeMessage = finder.castView(view, R.id.iv_home_message, "field 'ivHomeMessage'");
    view = finder.findRequiredView(source, R.id.ll_home_package, "field 'llHomePackage'");
    target.llHomePackage = finder.castView(view, R.id.ll_home_package, "field 'llHomePackage'");
    view = finder.findRequiredView(source, R.id.ll_home_measure, "field 'llHomeMeasure'");
    target.llHomeMeasure = finder.castView(view, R.id.ll_home_measure, "field 'llHomeMeasure'");
    view = finder.findRequiredView(source, R.id.ll_home_trouble, "field 'llHomeTrouble'");
    target.llHomeTrouble = finder.castView(view, R.id.ll_home_trouble, "field 'llHomeTrouble'");
    view = finder.findRequiredView(source, R.id.ll_home_router, "field 'llHomeRouter'");
    target.llHomeRouter = finder.castView(view, R.id.ll_home_router, "field 'llHomeRouter'");
  }

  /**
   * After this runs, the fragment no longer reaches the views that initViews gave listeners, so
   * they must be bound again before use.
   */
  @Override
  public void unbind(T target) {
    target.ivHomeMessage = null;
    target.llHomePackage = null;
    target.llHomeMeasure = null;
    target.llHomeTrouble = null;
    target.llHomeRouter = null;
  }
}
