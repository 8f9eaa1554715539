/*
 * ButterKnife binder for ServiceDetailFragment. bind assigns the pull-to-refresh list, the loading
 * frame and the top bar title from source, and puts a click listener on the top bar's left icon
 * that calls finishThis. unbind nulls the three fields but leaves the click listener on its view.
 */
package com.pridelix.broadband.fragment.userservice;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ServiceDetailFragment$$ViewBinder<T extends ServiceDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_service_detial, "field 'lvServiceDetial'");
    target.lvServiceDetial = finder.castView(view, R.id.lv_service_detial, "field 'lvServiceDetial'");
    view = finder.findRequiredView(source, R.id.fl_serviec_detail_loading, "field 'flOrderListLoading'");
    target.flOrderListLoading = finder.castView(view, R.id.fl_serviec_detail_loading, "field 'flOrderListLoading'");
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'finishThis'");
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so a double tap calls finishThis once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.finishThis();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvServiceDetial = null;
    target.flOrderListLoading = null;
    target.tvTopBarTitle = null;
  }
}
