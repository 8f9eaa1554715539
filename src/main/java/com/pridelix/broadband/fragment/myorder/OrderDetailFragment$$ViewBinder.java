/*
 * Binds each view field of an OrderDetailFragment to the view with the matching resource id inside
 * the given source, and clears those fields again. bind looks up each id with findRequiredView,
 * which fails with the given field description if the layout lacks that id. It then casts the view
 * to the field's declared type with castView. unbind sets the same eighteen fields back to null,
 * so a fragment whose view is gone no longer holds its old views.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * Generic over the fragment type, so the same binder also serves subclasses of
 * OrderDetailFragment, whose fields it writes directly because they are package-visible.
 */
public class OrderDetailFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.myorder.OrderDetailFragment> implements ViewBinder<T> {
  /**
   * Called with the inflated root view as source; every one of the eighteen ids is required, so a
   * layout that drops any of them makes binding fail before the fragment uses its views.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    // One local is reused for each lookup; only the cast result is kept, in the target's field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_name, "field 'tvOrderDetailName'");
    target.tvOrderDetailName = finder.castView(view, R.id.tv_order_detail_name, "field 'tvOrderDetailName'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'");
    target.tvOrderDetailPhone = finder.castView(view, R.id.tv_order_detail_phone, "field 'tvOrderDetailPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'");
    target.tvOrderDetailAddress = finder.castView(view, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    target.tvOrderDetailOrderNumber = finder.castView(view, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_pay_number, "field 'tvOrderDetailPayNumber'");
    target.tvOrderDetailPayNumber = finder.castView(view, R.id.tv_order_detail_pay_number, "field 'tvOrderDetailPayNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_create_time, "field 'tvOrderDetailCreateTime'");
    target.tvOrderDetailCreateTime = finder.castView(view, R.id.tv_order_detail_create_time, "field 'tvOrderDetailCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_pay_time, "field 'tvOrderDetailPayTime'");
    target.tvOrderDetailPayTime = finder.castView(view, R.id.tv_order_detail_pay_time, "field 'tvOrderDetailPayTime'");
    // The two row containers for pay time and pay number are bound separately from their text
    // views so the fragment can show or hide whole rows.
    view = finder.findRequiredView(source, R.id.ll_order_detail_pay_time, "field 'llOrderDetailPayTime'");
    target.llOrderDetailPayTime = finder.castView(view, R.id.ll_order_detail_pay_time, "field 'llOrderDetailPayTime'");
    view = finder.findRequiredView(source, R.id.ll_order_detail_pay_number, "field 'llOrderDetailPayNumber'");
    target.llOrderDetailPayNumber = finder.castView(view, R.id.ll_order_detail_pay_number, "field 'llOrderDetailPayNumber'");
    // This frame is the one the fragment later hands to setLoadStateView.
    view = finder.findRequiredView(source, R.id.fl_order_detail_load, "field 'flOrderDetailLoad'");
    target.flOrderDetailLoad = finder.castView(view, R.id.fl_order_detail_load, "field 'flOrderDetailLoad'");
    view = finder.findRequiredView(source, R.id.btn_order_cencel, "field 'btnOrderCencel'");
    target.btnOrderCencel = finder.castView(view, R.id.btn_order_cencel, "field 'btnOrderCencel'");
    view = finder.findRequiredView(source, R.id.btn_order_commit, "field 'btnOrderCommit'");
    target.btnOrderCommit = finder.castView(view, R.id.btn_order_commit, "field 'btnOrderCommit'");
    view = finder.findRequiredView(source, R.id.tv_order_number_mega, "field 'tvOrderNumberMega'");
    target.tvOrderNumberMega = finder.castView(view, R.id.tv_order_number_mega, "field 'tvOrderNumberMega'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    // castView casts to the field's declared type, which here is LinearLayout, so the layout
    // element with this id must be a LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.rl_package_choose, "field 'rlPackageChoose'");
    target.rlPackageChoose = finder.castView(view, R.id.rl_package_choose, "field 'rlPackageChoose'");
    view = finder.findRequiredView(source, R.id.tv_order_timelimit, "field 'tvOrderTimeLimit'");
    target.tvOrderTimeLimit = finder.castView(view, R.id.tv_order_timelimit, "field 'tvOrderTimeLimit'");
    view = finder.findRequiredView(source, R.id.tv_order_sendtime, "field 'tvOrderSendtime'");
    target.tvOrderSendtime = finder.castView(view, R.id.tv_order_sendtime, "field 'tvOrderSendtime'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order; the fragment calls this through
   * ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tvOrderDetailName = null;
    target.tvOrderDetailPhone = null;
    target.tvOrderDetailAddress = null;
    target.tvOrderDetailOrderNumber = null;
    target.tvOrderDetailPayNumber = null;
    target.tvOrderDetailCreateTime = null;
    target.tvOrderDetailPayTime = null;
    target.llOrderDetailPayTime = null;
    target.llOrderDetailPayNumber = null;
    target.flOrderDetailLoad = null;
    target.btnOrderCencel = null;
    target.btnOrderCommit = null;
    target.tvOrderNumberMega = null;
    target.tvOrderTime = null;
    target.tvOrderMoney = null;
    target.rlPackageChoose = null;
    target.tvOrderTimeLimit = null;
    target.tvOrderSendtime = null;
  }
}
