/*
 * Binds the password-reset screen's seven views from source to the fragment's fields: the back
 * icon, the account, phone, code and new-password inputs, the code-request text and the submit
 * button. unbind nulls them again. No listeners are set here, because the fragment attaches them
 * itself in initViews.
 */
package com.pridelix.broadband.fragment.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class GetForgetPasswordFragment$$ViewBinder<T extends GetForgetPasswordFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id, and castView does
    // the same for a view of another type.
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    view = finder.findRequiredView(source, R.id.et_forget_account, "field 'etForgetAccount'");
    target.etForgetAccount = finder.castView(view, R.id.et_forget_account, "field 'etForgetAccount'");
    view = finder.findRequiredView(source, R.id.et_forget_phone, "field 'etForgetPhone'");
    target.etForgetPhone = finder.castView(view, R.id.et_forget_phone, "field 'etForgetPhone'");
    view = finder.findRequiredView(source, R.id.tv_forget_code, "field 'tvForgetCode'");
    target.tvForgetCode = finder.castView(view, R.id.tv_forget_code, "field 'tvForgetCode'");
    view = finder.findRequiredView(source, R.id.et_forget_code, "field 'etForgetCode'");
    target.etForgetCode = finder.castView(view, R.id.et_forget_code, "field 'etForgetCode'");
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'etForgetPassword'");
    target.etForgetPassword = finder.castView(view, R.id.et_forget_password, "field 'etForgetPassword'");
    view = finder.findRequiredView(source, R.id.btn_forget_submit, "field 'btnForgetSubmit'");
    target.btnForgetSubmit = finder.castView(view, R.id.btn_forget_submit, "field 'btnForgetSubmit'");
  }

  /**
   * After this runs, the fragment's view fields are null; the fragment's onDestroyView triggers it
   * through ButterKnife.unbind once the base class teardown has run.
   */
  @Override public void unbind(T target) {
    target.ivTopBarLeft = null;
    target.etForgetAccount = null;
    target.etForgetPhone = null;
    target.tvForgetCode = null;
    target.etForgetCode = null;
    target.etForgetPassword = null;
    target.btnForgetSubmit = null;
  }
}
