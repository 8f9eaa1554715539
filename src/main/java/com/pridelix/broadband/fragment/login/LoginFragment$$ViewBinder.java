/*
 * Looks up each of LoginFragment's thirteen bound views by resource id and stores it straight into
 * the field, then sets those same fields back to null on unbind. Both methods reach the fields
 * directly, so those fields cannot be private. Each id, field name and view type must match the
 * @Bind declarations in LoginFragment. ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView drive the two methods.
 */
package com.pridelix.broadband.fragment.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * Binds and clears the thirteen view fields of LoginFragment by id, assigning them directly, so
 * field names and types must match the annotated fields.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  /**
   * Each pair looks the view up in source and then casts it to the field's type. The quoted field
   * text only labels a failure. If a required id is absent from the inflated layout, the lookup
   * fails during binding rather than leaving a null field behind.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    target.ivTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'");
    view = finder.findRequiredView(source, R.id.ll_login_switch, "field 'llLoginSwitch'");
    target.llLoginSwitch = finder.castView(view, R.id.ll_login_switch, "field 'llLoginSwitch'");
    view = finder.findRequiredView(source, R.id.tv_login_sms, "field 'tvLoginSms'");
    target.tvLoginSms = finder.castView(view, R.id.tv_login_sms, "field 'tvLoginSms'");
    view = finder.findRequiredView(source, R.id.tv_login_broadband, "field 'tvLoginBroadband'");
    target.tvLoginBroadband = finder.castView(view, R.id.tv_login_broadband, "field 'tvLoginBroadband'");
    view = finder.findRequiredView(source, R.id.et_login_user, "field 'etLoginUser'");
    target.etLoginUser = finder.castView(view, R.id.et_login_user, "field 'etLoginUser'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.et_login_sms, "field 'etLoginSms'");
    target.etLoginSms = finder.castView(view, R.id.et_login_sms, "field 'etLoginSms'");
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode'");
    target.tvSmsCode = finder.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'");
    view = finder.findRequiredView(source, R.id.ll_phone_layout, "field 'llPhoneLayout'");
    target.llPhoneLayout = finder.castView(view, R.id.ll_phone_layout, "field 'llPhoneLayout'");
    view = finder.findRequiredView(source, R.id.btn_login_in, "field 'btnLoginIn'");
    target.btnLoginIn = finder.castView(view, R.id.btn_login_in, "field 'btnLoginIn'");
    view = finder.findRequiredView(source, R.id.tv_enter_booking, "field 'tvEnterBooking'");
    target.tvEnterBooking = finder.castView(view, R.id.tv_enter_booking, "field 'tvEnterBooking'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
  }

  /**
   * Unbind covers the same thirteen fields as bind, so a field added to one method must be added
   * to the other. Afterwards any code that touches these views finds null.
   */
  @Override public void unbind(T target) {
    target.ivTopBarLeft = null;
    target.llLoginSwitch = null;
    target.tvLoginSms = null;
    target.tvLoginBroadband = null;
    target.etLoginUser = null;
    target.etLoginPassword = null;
    target.etLoginSms = null;
    target.etLoginPhone = null;
    target.tvSmsCode = null;
    target.llPhoneLayout = null;
    target.btnLoginIn = null;
    target.tvEnterBooking = null;
    target.tvForgetPassword = null;
  }
}
