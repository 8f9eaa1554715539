/*
 * Binds the confirm-order fragment's ten view fields to views looked up by layout id in a given
 * source, and clears them again. bind is called with the inflated view as source; unbind resets
 * every field it set to null. The ButterKnife runtime drives both calls.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

/**
 * ButterKnife finds this class by the target class name plus the "$$ViewBinder" suffix, so that
 * name pattern must be kept.
 */
public class ComfirmOrderFragment$$ViewBinder<T extends ComfirmOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's declared type. A
   * missing id or a type mismatch stops binding with an error that uses the field description
   * string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comfirm_order_address, "field 'tvComfirmOrderAddress'");
    target.tvComfirmOrderAddress = finder.castView(view, R.id.tv_comfirm_order_address, "field 'tvComfirmOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_comfirm_order_name, "field 'tvComfirmOrderName'");
    target.tvComfirmOrderName = finder.castView(view, R.id.tv_comfirm_order_name, "field 'tvComfirmOrderName'");
    view = finder.findRequiredView(source, R.id.iv_comfirm_icon, "field 'ivComfirmIcon'");
    target.ivComfirmIcon = finder.castView(view, R.id.iv_comfirm_icon, "field 'ivComfirmIcon'");
    view = finder.findRequiredView(source, R.id.tv_comfirm_introduce, "field 'tvComfirmIntroduce'");
    target.tvComfirmIntroduce = finder.castView(view, R.id.tv_comfirm_introduce, "field 'tvComfirmIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_comfirm_brief, "field 'tvComfirmBrief'");
    target.tvComfirmBrief = finder.castView(view, R.id.tv_comfirm_brief, "field 'tvComfirmBrief'");
    view = finder.findRequiredView(source, R.id.cdv_comfirm_order_number, "field 'cdvComfirmOrderNumber'");
    target.cdvComfirmOrderNumber = finder.castView(view, R.id.cdv_comfirm_order_number, "field 'cdvComfirmOrderNumber'");
    // The description string names the target field, tvOrderForm, rather than the id, so any error
    // points at the field that failed.
    view = finder.findRequiredView(source, R.id.tv_comfirm_order_type, "field 'tvOrderForm'");
    target.tvOrderForm = finder.castView(view, R.id.tv_comfirm_order_type, "field 'tvOrderForm'");
    view = finder.findRequiredView(source, R.id.iv_comfirm_agent, "field 'ivComfirmAgent'");
    target.ivComfirmAgent = finder.castView(view, R.id.iv_comfirm_agent, "field 'ivComfirmAgent'");
    view = finder.findRequiredView(source, R.id.tv_comfirm_order_pay, "field 'tvComfirmOrderPay'");
    target.tvComfirmOrderPay = finder.castView(view, R.id.tv_comfirm_order_pay, "field 'tvComfirmOrderPay'");
    view = finder.findRequiredView(source, R.id.btn_comfirm_order_submit, "field 'btnComfirmOrderSubmit'");
    target.btnComfirmOrderSubmit = finder.castView(view, R.id.btn_comfirm_order_submit, "field 'btnComfirmOrderSubmit'");
  }

  /**
   * Nulls the same ten fields that bind assigned, so the target keeps no reference to a destroyed
   * view hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvComfirmOrderAddress = null;
    target.tvComfirmOrderName = null;
    target.ivComfirmIcon = null;
    target.tvComfirmIntroduce = null;
    target.tvComfirmBrief = null;
    target.cdvComfirmOrderNumber = null;
    target.tvOrderForm = null;
    target.ivComfirmAgent = null;
    target.tvComfirmOrderPay = null;
    target.btnComfirmOrderSubmit = null;
  }
}
