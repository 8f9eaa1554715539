/*
 * Connects EvaluateFragment to its layout. bind finds the rating bar, state label, comment box and
 * submit button by id, casts each one and assigns it to the target. unbind nulls those four
 * fields.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class EvaluateFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.myorder.EvaluateFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_evaluate_star, "field 'rbEvaluateStar'");
    target.rbEvaluateStar = finder.castView(view, R.id.rb_evaluate_star, "field 'rbEvaluateStar'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_state_common, "field 'tvEvaluateStateCommon'");
    target.tvEvaluateStateCommon = finder.castView(view, R.id.tv_evaluate_state_common, "field 'tvEvaluateStateCommon'");
    view = finder.findRequiredView(source, R.id.et_evaluate_common, "field 'etEvaluateCommon'");
    target.etEvaluateCommon = finder.castView(view, R.id.et_evaluate_common, "field 'etEvaluateCommon'");
    // The layout id is spelled btn_evaluate_submint while the field is btnEvaluateSubmit; both
    // names must stay in step with the layout and the fragment.
    view = finder.findRequiredView(source, R.id.btn_evaluate_submint, "field 'btnEvaluateSubmit'");
    target.btnEvaluateSubmit = finder.castView(view, R.id.btn_evaluate_submint, "field 'btnEvaluateSubmit'");
  }

  @Override public void unbind(T target) {
    target.rbEvaluateStar = null;
    target.tvEvaluateStateCommon = null;
    target.etEvaluateCommon = null;
    target.btnEvaluateSubmit = null;
  }
}
