/*
 * Binds the fragment's four view fields from an inflated layout and clears them again. bind finds
 * each view by resource id as a required view, casts it to the field's type and assigns it. The
 * left top-bar button is not kept in a field; it only gets a click listener that calls finishThis.
 * unbind nulls the four fields but leaves that listener on the view.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;

public class BroadbandPackageFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.broadbandpackage.BroadbandPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_load_state, "field 'flLoadState'");
    target.flLoadState = finder.castView(view, R.id.fl_load_state, "field 'flLoadState'");
    view = finder.findRequiredView(source, R.id.lv_broadband_packge, "field 'lvBroadbandPackge'");
    target.lvBroadbandPackge = finder.castView(view, R.id.lv_broadband_packge, "field 'lvBroadbandPackge'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_right, "field 'ivTopBarRight'");
    target.ivTopBarRight = finder.castView(view, R.id.iv_top_bar_right, "field 'ivTopBarRight'");
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
    // repeated taps do not call finishThis again.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'finishThis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishThis();
        }
      });
  }

  @Override public void unbind(T target) {
    target.flLoadState = null;
    target.lvBroadbandPackge = null;
    target.ivTopBarRight = null;
    target.tvTopBarTitle = null;
  }
}
