/*
 * Connects ChooseBroadbandFragment to its layout. bind looks up five required views by id in the
 * source, casts each one to its field's type and stores it on the target. unbind sets the same
 * five fields back to null, so the fragment holds no views after its view is torn down.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class ChooseBroadbandFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.myorder.ChooseBroadbandFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error ButterKnife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_broadband_count, "field 'tvBroadbandCount'");
    target.tvBroadbandCount = finder.castView(view, R.id.tv_broadband_count, "field 'tvBroadbandCount'");
    view = finder.findRequiredView(source, R.id.rv_broadband_content, "field 'rvBroadbandContent'");
    target.rvBroadbandContent = finder.castView(view, R.id.rv_broadband_content, "field 'rvBroadbandContent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.fl_choose_loading, "field 'flChooseLoading'");
    target.flChooseLoading = finder.castView(view, R.id.fl_choose_loading, "field 'flChooseLoading'");
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.tvBroadbandCount = null;
    target.rvBroadbandContent = null;
    target.btnSubmit = null;
    target.flChooseLoading = null;
  }
}
