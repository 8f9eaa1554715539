/*
 * Fills the payment screen's six view fields from source by id: two payment-option layouts with
 * their icons, the amount text and the submit button. unbind clears the same six fields, so any
 * code that runs after it must check them for null.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

/**
 * Binds the payment screen's fields; the fragment sets its click listeners in code.
 */
public class OrderPayFragment$$ViewBinder<T extends OrderPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes bind fail, and the quoted description names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_order_alipay, "field 'ivOrderAlipay'");
    target.ivOrderAlipay = finder.castView(view, R.id.iv_order_alipay, "field 'ivOrderAlipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay_layout, "field 'llAlipayLayout'");
    target.llAlipayLayout = finder.castView(view, R.id.ll_alipay_layout, "field 'llAlipayLayout'");
    view = finder.findRequiredView(source, R.id.ll_weixinpay_layout, "field 'llWeixinpayLayout'");
    target.llWeixinpayLayout = finder.castView(view, R.id.ll_weixinpay_layout, "field 'llWeixinpayLayout'");
    view = finder.findRequiredView(source, R.id.iv_order_weixinpay, "field 'ivOrderWeixinpay'");
    target.ivOrderWeixinpay = finder.castView(view, R.id.iv_order_weixinpay, "field 'ivOrderWeixinpay'");
    view = finder.findRequiredView(source, R.id.tv_pay_maney, "field 'tvPayManey'");
    target.tvPayManey = finder.castView(view, R.id.tv_pay_maney, "field 'tvPayManey'");
    view = finder.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit'");
    target.btnPaySubmit = finder.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'");
  }

  /**
   * Only the fragment's references are cleared, in the order bind set them; the views themselves
   * are left as they are.
   */
  @Override public void unbind(T target) {
    target.ivOrderAlipay = null;
    target.llAlipayLayout = null;
    target.llWeixinpayLayout = null;
    target.ivOrderWeixinpay = null;
    target.tvPayManey = null;
    target.btnPaySubmit = null;
  }
}
