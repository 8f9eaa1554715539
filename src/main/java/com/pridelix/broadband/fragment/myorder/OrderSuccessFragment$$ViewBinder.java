/*
 * Binds the seven views of the payment result page to OrderSuccessFragment's fields, and clears
 * them again. bind looks up each id under source, requires it to exist, casts it to the field's
 * type and assigns it. The quoted text names the field in the exception raised when a view is
 * missing or has another type. unbind sets every field back to null, so the fragment keeps no view
 * after ButterKnife.unbind.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class OrderSuccessFragment$$ViewBinder<T extends OrderSuccessFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_order_success_content, "field 'llOrderSuccessContent'");
    target.llOrderSuccessContent = finder.castView(view, R.id.ll_order_success_content, "field 'llOrderSuccessContent'");
    view = finder.findRequiredView(source, R.id.tv_order_success_plan, "field 'tvOrderSuccessPlan'");
    target.tvOrderSuccessPlan = finder.castView(view, R.id.tv_order_success_plan, "field 'tvOrderSuccessPlan'");
    view = finder.findRequiredView(source, R.id.tv_order_success_period, "field 'tvOrderSuccessPeriod'");
    target.tvOrderSuccessPeriod = finder.castView(view, R.id.tv_order_success_period, "field 'tvOrderSuccessPeriod'");
    view = finder.findRequiredView(source, R.id.tv_order_success_account, "field 'tvOrderSuccessAccount'");
    target.tvOrderSuccessAccount = finder.castView(view, R.id.tv_order_success_account, "field 'tvOrderSuccessAccount'");
    view = finder.findRequiredView(source, R.id.tv_order_success_price, "field 'tvOrderSuccessPrice'");
    target.tvOrderSuccessPrice = finder.castView(view, R.id.tv_order_success_price, "field 'tvOrderSuccessPrice'");
    view = finder.findRequiredView(source, R.id.btn_order_success_finish, "field 'btnOrderSuccessFinish'");
    target.btnOrderSuccessFinish = finder.castView(view, R.id.btn_order_success_finish, "field 'btnOrderSuccessFinish'");
    // The loading frame is bound like the other views; OrderSuccessFragment passes it to
    // setLoadStateView right after binding.
    view = finder.findRequiredView(source, R.id.fl_order_success_loading, "field 'flOrderSuccessLoading'");
    target.flOrderSuccessLoading = finder.castView(view, R.id.fl_order_success_loading, "field 'flOrderSuccessLoading'");
  }

  /**
   * ButterKnife.unbind reaches this method from the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.llOrderSuccessContent = null;
    target.tvOrderSuccessPlan = null;
    target.tvOrderSuccessPeriod = null;
    target.tvOrderSuccessAccount = null;
    target.tvOrderSuccessPrice = null;
    target.btnOrderSuccessFinish = null;
    target.flOrderSuccessLoading = null;
  }
}
