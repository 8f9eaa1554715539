/*
 * Wires TroubleDetailsActivity's annotated fields and its back-icon click for ButterKnife, and
 * runs when the activity calls ButterKnife.bind(this). bind looks up each id in the source and
 * fails with the quoted field name if a required view is missing. It then casts the view into the
 * matching field. unbind nulls those same fields.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;

public class TroubleDetailsActivity$$ViewBinder<T extends TroubleDetailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pb_trouble_detail_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_trouble_detail_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.dd_trouble_detail_loading_failure, "field 'ddLoadingFailure'");
    target.ddLoadingFailure = finder.castView(view, R.id.dd_trouble_detail_loading_failure, "field 'ddLoadingFailure'");
    view = finder.findRequiredView(source, R.id.lv_trouble_detail_feed_back, "field 'lvFeedBack'");
    target.lvFeedBack = finder.castView(view, R.id.lv_trouble_detail_feed_back, "field 'lvFeedBack'");
    view = finder.findRequiredView(source, R.id.rl_resolved, "field 'rlResolved'");
    target.rlResolved = finder.castView(view, R.id.rl_resolved, "field 'rlResolved'");
    view = finder.findRequiredView(source, R.id.btn_trouble_detail_already_resolved, "field 'btnAlreadyResolved'");
    target.btnAlreadyResolved = finder.castView(view, R.id.btn_trouble_detail_already_resolved, "field 'btnAlreadyResolved'");
    view = finder.findRequiredView(source, R.id.btn_trouble_detail_not_resolved, "field 'btnNotResolved'");
    target.btnNotResolved = finder.castView(view, R.id.btn_trouble_detail_not_resolved, "field 'btnNotResolved'");
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'finishThis'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a
    // single finishThis call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.finishThis();
        }
      });
  }

  /**
   * Clears only the seven field references; the click listener on the back icon stays attached to
   * that view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.pbLoading = null;
    target.ddLoadingFailure = null;
    target.lvFeedBack = null;
    target.rlResolved = null;
    target.btnAlreadyResolved = null;
    target.btnNotResolved = null;
  }
}
