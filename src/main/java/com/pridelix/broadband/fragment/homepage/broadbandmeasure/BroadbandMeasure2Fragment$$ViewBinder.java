/*
 * Connects the measuring screen's six views to the fragment's fields and wires up the start
 * button. bind looks up each required view in source by its id, casts it to the field's type and
 * stores it on target. The start button also gets a click listener that calls startMeasure. unbind
 * nulls the same six fields, so the fragment must not touch them afterwards.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pridelix.broadband.R;

public class BroadbandMeasure2Fragment$$ViewBinder<T extends BroadbandMeasure2Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and castView fails when the view has another
    // type; in both cases the quoted description names the field in the failure message.
    view = finder.findRequiredView(source, R.id.sv_measure2_dial, "field 'svMeasure2Dial'");
    target.svMeasure2Dial = finder.castView(view, R.id.sv_measure2_dial, "field 'svMeasure2Dial'");
    view = finder.findRequiredView(source, R.id.tv_measure2_state, "field 'tvMeasure2State'");
    target.tvMeasure2State = finder.castView(view, R.id.tv_measure2_state, "field 'tvMeasure2State'");
    view = finder.findRequiredView(source, R.id.tv_measure2_ping, "field 'tvMeasure2Ping'");
    target.tvMeasure2Ping = finder.castView(view, R.id.tv_measure2_ping, "field 'tvMeasure2Ping'");
    view = finder.findRequiredView(source, R.id.tv_measure2_download, "field 'tvMeasure2Download'");
    target.tvMeasure2Download = finder.castView(view, R.id.tv_measure2_download, "field 'tvMeasure2Download'");
    view = finder.findRequiredView(source, R.id.tv_measure2_upload, "field 'tvMeasure2Upload'");
    target.tvMeasure2Upload = finder.castView(view, R.id.tv_measure2_upload, "field 'tvMeasure2Upload'");
    view = finder.findRequiredView(source, R.id.btn_measure2_start, "field 'btnMeasure2Start' and method 'startMeasure'");
    target.btnMeasure2Start = finder.castView(view, R.id.btn_measure2_start, "field 'btnMeasure2Start'");
    // Debouncing drops repeat clicks that arrive together, so a quick double tap reaches
    // startMeasure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startMeasure();
      }
    });
  }

  @Override public void unbind(T target) {
    target.svMeasure2Dial = null;
    target.tvMeasure2State = null;
    target.tvMeasure2Ping = null;
    target.tvMeasure2Download = null;
    target.tvMeasure2Upload = null;
    target.btnMeasure2Start = null;
  }
}
