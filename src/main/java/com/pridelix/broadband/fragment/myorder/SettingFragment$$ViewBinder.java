/*
 * Binds SettingFragment's push checkbox, three menu rows and logout button to the views with
 * matching ids under source. Each lookup is required: a missing id, or a view that cannot be cast
 * to the field's type, throws an error naming the quoted field. unbind sets all five fields back
 * to null.
 */
package com.pridelix.broadband.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_setting_push, "field 'cbSettingPush'");
    target.cbSettingPush = finder.castView(view, R.id.cb_setting_push, "field 'cbSettingPush'");
    view = finder.findRequiredView(source, R.id.ll_setting_guide, "field 'llSettingGuide'");
    target.llSettingGuide = finder.castView(view, R.id.ll_setting_guide, "field 'llSettingGuide'");
    view = finder.findRequiredView(source, R.id.ll_setting_advice, "field 'llSettingAdvice'");
    target.llSettingAdvice = finder.castView(view, R.id.ll_setting_advice, "field 'llSettingAdvice'");
    view = finder.findRequiredView(source, R.id.ll_setting_about, "field 'llSettingAbout'");
    target.llSettingAbout = finder.castView(view, R.id.ll_setting_about, "field 'llSettingAbout'");
    // The logout button is always bound, even though SettingFragment then hides it for a
    // logged-out user.
    view = finder.findRequiredView(source, R.id.btn_setting_logout, "field 'btnSettingLogout'");
    target.btnSettingLogout = finder.castView(view, R.id.btn_setting_logout, "field 'btnSettingLogout'");
  }

  @Override public void unbind(T target) {
    target.cbSettingPush = null;
    target.llSettingGuide = null;
    target.llSettingAdvice = null;
    target.llSettingAbout = null;
    target.btnSettingLogout = null;
  }
}
