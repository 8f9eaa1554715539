/*
 * Binds the five view fields of PackageChooseFragment: bind looks each one up by resource id in
 * source, casts it to the field's type and assigns it, and unbind clears the same five fields.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class PackageChooseFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.broadbandpackage.PackageChooseFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field in
    // ButterKnife's error message for a missing or wrongly typed view.
    view = finder.findRequiredView(source, R.id.btn_package_install, "field 'btnPackageInstall'");
    target.btnPackageInstall = finder.castView(view, R.id.btn_package_install, "field 'btnPackageInstall'");
    view = finder.findRequiredView(source, R.id.wv_package_detail, "field 'wvPackageDetail'");
    target.wvPackageDetail = finder.castView(view, R.id.wv_package_detail, "field 'wvPackageDetail'");
    view = finder.findRequiredView(source, R.id.fl_load_state, "field 'flLoadState'");
    target.flLoadState = finder.castView(view, R.id.fl_load_state, "field 'flLoadState'");
    view = finder.findRequiredView(source, R.id.plan_iconlist_layout, "field 'planIconlistLayout'");
    target.planIconlistLayout = finder.castView(view, R.id.plan_iconlist_layout, "field 'planIconlistLayout'");
    view = finder.findRequiredView(source, R.id.rl_package_choose, "field 'rlPackageChoose'");
    target.rlPackageChoose = finder.castView(view, R.id.rl_package_choose, "field 'rlPackageChoose'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound reference so the fragment holds no views once its view is gone;
    // PackageChooseFragment reaches this through ButterKnife.unbind in onDestroyView.
    target.btnPackageInstall = null;
    target.wvPackageDetail = null;
    target.flLoadState = null;
    target.planIconlistLayout = null;
    target.rlPackageChoose = null;
  }
}
