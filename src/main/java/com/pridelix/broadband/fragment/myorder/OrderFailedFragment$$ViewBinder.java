/*
 * Binds the two view fields of an OrderFailedFragment: the error text view and the phone button.
 * Each id is required and cast to its field's type. unbind sets both fields back to null.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * The binder writes the fragment's package-visible fields directly, so these field names must
 * match those in OrderFailedFragment.
 */
public class OrderFailedFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.myorder.OrderFailedFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_data_error, "field 'tvDataError'");
    target.tvDataError = finder.castView(view, R.id.tv_data_error, "field 'tvDataError'");
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
  }

  @Override public void unbind(T target) {
    target.tvDataError = null;
    target.btnPhone = null;
  }
}
