/*
 * Copies the views of an inflated EvaluateDialog layout into the dialog's fields, and clears those
 * fields again on unbind. bind runs through ButterKnife.bind, so the dialog's content has to be
 * set before it is called.
 */
package com.pridelix.broadband.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * The type bound lets one binder serve EvaluateDialog and any subclass of it.
 */
public class EvaluateDialog$$ViewBinder<T extends EvaluateDialog> implements ViewBinder<T> {
  /**
   * Each of the five ids goes through findRequiredView and then castView. The quoted field name
   * appears in the error when a view is missing or has the wrong type, so a layout that lacks any
   * one of these ids makes the whole bind fail.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_evaluate_star, "field 'rbEvaluateStar'");
    target.rbEvaluateStar = finder.castView(view, R.id.rb_evaluate_star, "field 'rbEvaluateStar'");
    view = finder.findRequiredView(source, R.id.tv_dialog_evaluate_satisfaction, "field 'tvDialogEvaluateSatisfaction'");
    target.tvDialogEvaluateSatisfaction = finder.castView(view, R.id.tv_dialog_evaluate_satisfaction, "field 'tvDialogEvaluateSatisfaction'");
    view = finder.findRequiredView(source, R.id.et_dialog_evaluate_content, "field 'etDialogEvaluateContent'");
    target.etDialogEvaluateContent = finder.castView(view, R.id.et_dialog_evaluate_content, "field 'etDialogEvaluateContent'");
    view = finder.findRequiredView(source, R.id.btn_dialog_evaluate_cancel, "field 'btnDialogEvaluateCancel'");
    target.btnDialogEvaluateCancel = finder.castView(view, R.id.btn_dialog_evaluate_cancel, "field 'btnDialogEvaluateCancel'");
    view = finder.findRequiredView(source, R.id.btn_dialog_evaluate_confirm, "field 'btnDialogEvaluateConfirm'");
    target.btnDialogEvaluateConfirm = finder.castView(view, R.id.btn_dialog_evaluate_confirm, "field 'btnDialogEvaluateConfirm'");
  }

  /**
   * Drops all five view references; the dialog's listeners must not use these fields afterwards.
   */
  @Override public void unbind(T target) {
    target.rbEvaluateStar = null;
    target.tvDialogEvaluateSatisfaction = null;
    target.etDialogEvaluateContent = null;
    target.btnDialogEvaluateCancel = null;
    target.btnDialogEvaluateConfirm = null;
  }
}
