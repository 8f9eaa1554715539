/*
 * Binds the diagnosis screen's eleven views to the fragment's fields: the start button, a web view
 * and the radar view. It also binds the result block with its two texts, the progress body, the
 * button row, the fault-submit and handle-progress rows, and the handle-progress icon. bind looks
 * each view up in source by id and casts it to the field's type. unbind nulls all eleven, after
 * which the fragment's code must not use them.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

/**
 * Binds the diagnosis screen's fields; castView checks that view_smart_raderview is a RadarView and
 * ll_trouble_smart_body a SmartDiagnoseProgressLayout.
 */
public class BroadbandTroubleFragment$$ViewBinder<T extends BroadbandTroubleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field in the failure
    // message, so a layout that drops one of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.btn_smart_trouble, "field 'btnSmartTrouble'");
    target.btnSmartTrouble = finder.castView(view, R.id.btn_smart_trouble, "field 'btnSmartTrouble'");
    // The field for wv_smart_web_test is named webView, so the description quotes that field name
    // rather than the id.
    view = finder.findRequiredView(source, R.id.wv_smart_web_test, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_smart_web_test, "field 'webView'");
    view = finder.findRequiredView(source, R.id.view_smart_raderview, "field 'radarView'");
    target.radarView = finder.castView(view, R.id.view_smart_raderview, "field 'radarView'");
    view = finder.findRequiredView(source, R.id.ll_smart_result_body, "field 'llSmartResult'");
    target.llSmartResult = finder.castView(view, R.id.ll_smart_result_body, "field 'llSmartResult'");
    view = finder.findRequiredView(source, R.id.tv_smart_result, "field 'tvSmartResult'");
    target.tvSmartResult = finder.castView(view, R.id.tv_smart_result, "field 'tvSmartResult'");
    view = finder.findRequiredView(source, R.id.tv_smart_result_desc, "field 'tvSmartResultDesc'");
    target.tvSmartResultDesc = finder.castView(view, R.id.tv_smart_result_desc, "field 'tvSmartResultDesc'");
    view = finder.findRequiredView(source, R.id.ll_trouble_smart_body, "field 'llTroubleSmartBody'");
    target.llTroubleSmartBody = finder.castView(view, R.id.ll_trouble_smart_body, "field 'llTroubleSmartBody'");
    view = finder.findRequiredView(source, R.id.ll_trouble_btns_body, "field 'llTroubleBtnsBody'");
    target.llTroubleBtnsBody = finder.castView(view, R.id.ll_trouble_btns_body, "field 'llTroubleBtnsBody'");
    view = finder.findRequiredView(source, R.id.rl_fault_submit, "field 'rlFaultSubmit'");
    target.rlFaultSubmit = finder.castView(view, R.id.rl_fault_submit, "field 'rlFaultSubmit'");
    view = finder.findRequiredView(source, R.id.rl_fault_handle_progress, "field 'rlFaultHandleProgress'");
    target.rlFaultHandleProgress = finder.castView(view, R.id.rl_fault_handle_progress, "field 'rlFaultHandleProgress'");
    view = finder.findRequiredView(source, R.id.iv_fault_handle_progress_new, "field 'ivHandleProgressNew'");
    target.ivHandleProgressNew = finder.castView(view, R.id.iv_fault_handle_progress_new, "field 'ivHandleProgressNew'");
  }

  /**
   * Clearing the references lets the views be collected once the fragment's view is gone, even
   * while the fragment object itself lives on.
   */
  @Override public void unbind(T target) {
    target.btnSmartTrouble = null;
    target.webView = null;
    target.radarView = null;
    target.llSmartResult = null;
    target.tvSmartResult = null;
    target.tvSmartResultDesc = null;
    target.llTroubleSmartBody = null;
    target.llTroubleBtnsBody = null;
    target.rlFaultSubmit = null;
    target.rlFaultHandleProgress = null;
    target.ivHandleProgressNew = null;
  }
}
