/*
 * Binds OrderCancelFragment's back image, plan name text and finish button to the views found by
 * id under source. A missing view or one of the wrong type fails with the quoted field name.
 * unbind nulls all three, so the fragment holds no views after ButterKnife.unbind.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class OrderCancelFragment$$ViewBinder<T extends OrderCancelFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_order_cancel_name, "field 'tvOrderCancelName'");
    target.tvOrderCancelName = finder.castView(view, R.id.tv_order_cancel_name, "field 'tvOrderCancelName'");
    // The image and this button are later given the same close listener.
    view = finder.findRequiredView(source, R.id.btn_order_cancel_finish, "field 'btnOrderCancelFinish'");
    target.btnOrderCancelFinish = finder.castView(view, R.id.btn_order_cancel_finish, "field 'btnOrderCancelFinish'");
  }

  @Override public void unbind(T target) {
    target.ivTopBarLeft = null;
    target.tvOrderCancelName = null;
    target.btnOrderCancelFinish = null;
  }
}
