/*
 * Connects the speed-test fragment to its inflated layout. bind finds each view by resource id in
 * the source, casts it to the type of the matching fragment field and assigns it, and attaches
 * click handlers to the measure button and the top-bar left icon. unbind clears the same fields,
 * so the fields are usable only between the two calls.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;

public class BroadbandMeasureFragment$$ViewBinder<T extends BroadbandMeasureFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when the id is absent,
   * so a layout missing any of these views fails here rather than later through a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    target.tvTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'tvTopBarTitle'");
    // This view backs both a field and a click handler, so it is assigned and then given its
    // listener before the variable is reused.
    view = finder.findRequiredView(source, R.id.btn_broadband_measure, "field 'btnBroadbandMeasure' and method 'startMeasure'");
    target.btnBroadbandMeasure = finder.castView(view, R.id.btn_broadband_measure, "field 'btnBroadbandMeasure'");
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // dispatched, so a fast double tap reaches startMeasure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startMeasure();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_broadband_measure_speed, "field 'tvBroadbandMeasureSpeed'");
    target.tvBroadbandMeasureSpeed = finder.castView(view, R.id.tv_broadband_measure_speed, "field 'tvBroadbandMeasureSpeed'");
    view = finder.findRequiredView(source, R.id.tv_broadband_measure_instead, "field 'tvBroadbandMeasureInstead'");
    target.tvBroadbandMeasureInstead = finder.castView(view, R.id.tv_broadband_measure_instead, "field 'tvBroadbandMeasureInstead'");
    view = finder.findRequiredView(source, R.id.ll_broadband_measuer_msg, "field 'llBroadbandMeasuerMsg'");
    target.llBroadbandMeasuerMsg = finder.castView(view, R.id.ll_broadband_measuer_msg, "field 'llBroadbandMeasuerMsg'");
    view = finder.findRequiredView(source, R.id.tv_broadband_measuer_tips, "field 'tvBroadbandMeasuerTips'");
    target.tvBroadbandMeasuerTips = finder.castView(view, R.id.tv_broadband_measuer_tips, "field 'tvBroadbandMeasuerTips'");
    view = finder.findRequiredView(source, R.id.sv_broadband_meseure_speed, "field 'svBroadbandMeseureSpeed'");
    target.svBroadbandMeseureSpeed = finder.castView(view, R.id.sv_broadband_meseure_speed, "field 'svBroadbandMeseureSpeed'");
    view = finder.findRequiredView(source, R.id.iv_broadband_meseure_white_arrow, "field 'ivBroadbandMeseureArrow'");
    target.ivBroadbandMeseureArrow = finder.castView(view, R.id.iv_broadband_meseure_white_arrow, "field 'ivBroadbandMeseureArrow'");
    view = finder.findRequiredView(source, R.id.tv_broadband_meseure_show_speed, "field 'tvBroadbandMeseureShowSpeed'");
    target.tvBroadbandMeseureShowSpeed = finder.castView(view, R.id.tv_broadband_meseure_show_speed, "field 'tvBroadbandMeseureShowSpeed'");
    // Only a click handler is bound for the back icon; there is no field for it, so unbind has
    // nothing to clear for this view.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "method 'finishThis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finishThis();
      }
    });
  }

  /**
   * Nulls every field assigned in bind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTopBarTitle = null;
    target.btnBroadbandMeasure = null;
    target.tvBroadbandMeasureSpeed = null;
    target.tvBroadbandMeasureInstead = null;
    target.llBroadbandMeasuerMsg = null;
    target.tvBroadbandMeasuerTips = null;
    target.svBroadbandMeseureSpeed = null;
    target.ivBroadbandMeseureArrow = null;
    target.tvBroadbandMeseureShowSpeed = null;
  }
}
