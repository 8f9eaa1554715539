/*
 * Butter Knife view binder for MainPersonalSettingFragment. bind looks up each widget of the
 * inflated layout by resource id and stores it in the matching package-visible field of the
 * fragment, and unbind sets those fields back to null. The fragment reaches bind through
 * ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the
 * fields hold views only between those two calls. Every lookup and cast carries a field
 * description that Butter Knife puts into its exception message when an id is missing or a view
 * has the wrong type.
 */
package com.pridelix.broadband.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class MainPersonalSettingFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.MainPersonalSettingFragment> implements ViewBinder<T> {
  /**
   * Each pair calls findRequiredView, which throws when source holds no view with that id, and
   * then castView, which casts to the field's declared type. Both calls get the same id and
   * description, so a failure names the field. source is the root view the fragment inflated, and
   * one local view variable is reused for all twenty-two lookups.
   */
  @Override 
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The header layout is bound first; the fragment later replaces its click listener depending
    // on login state.
    view = finder.findRequiredView(source, R.id.ll_personal_head_view, "field 'llPersonalHeadView'");
    target.llPersonalHeadView = finder.castView(view, R.id.ll_personal_head_view, "field 'llPersonalHeadView'");
    view = finder.findRequiredView(source, R.id.tv_personal_head_name, "field 'tvPersonalHeadName'");
    target.tvPersonalHeadName = finder.castView(view, R.id.tv_personal_head_name, "field 'tvPersonalHeadName'");
    view = finder.findRequiredView(source, R.id.tv_personal_head_number, "field 'tvPersonalHeadNumber'");
    target.tvPersonalHeadNumber = finder.castView(view, R.id.tv_personal_head_number, "field 'tvPersonalHeadNumber'");
    view = finder.findRequiredView(source, R.id.tv_personal_body_name, "field 'tvPersonalBodyName'");
    target.tvPersonalBodyName = finder.castView(view, R.id.tv_personal_body_name, "field 'tvPersonalBodyName'");
    // Here the id tv_personal_body_renew fills tvPersonalRenew, an ImageView field, so the layout
    // must declare an ImageView or subclass under that id or castView fails.
    view = finder.findRequiredView(source, R.id.tv_personal_body_renew, "field 'tvPersonalRenew'");
    target.tvPersonalRenew = finder.castView(view, R.id.tv_personal_body_renew, "field 'tvPersonalRenew'");
    // The bar's max and progress are both set later from day counts of the displayed plan.
    view = finder.findRequiredView(source, R.id.pbar_personal_body_progress, "field 'pbarPersonalBodyProgress'");
    target.pbarPersonalBodyProgress = finder.castView(view, R.id.pbar_personal_body_progress, "field 'pbarPersonalBodyProgress'");
    view = finder.findRequiredView(source, R.id.tv_personal_body_form, "field 'tvPersonalBodyForm'");
    target.tvPersonalBodyForm = finder.castView(view, R.id.tv_personal_body_form, "field 'tvPersonalBodyForm'");
    view = finder.findRequiredView(source, R.id.tv_personal_body_to, "field 'tvPersonalBodyTo'");
    target.tvPersonalBodyTo = finder.castView(view, R.id.tv_personal_body_to, "field 'tvPersonalBodyTo'");
    view = finder.findRequiredView(source, R.id.tv_personal_body_rest, "field 'tvPersonalBodyRest'");
    target.tvPersonalBodyRest = finder.castView(view, R.id.tv_personal_body_rest, "field 'tvPersonalBodyRest'");
    view = finder.findRequiredView(source, R.id.tv_personal_body_rest_unit, "field 'tvPersonalBodyRestUnit'");
    target.tvPersonalBodyRestUnit = finder.castView(view, R.id.tv_personal_body_rest_unit, "field 'tvPersonalBodyRestUnit'");
    view = finder.findRequiredView(source, R.id.ll_personal_current, "field 'llPersonalCurrent'");
    target.llPersonalCurrent = finder.castView(view, R.id.ll_personal_current, "field 'llPersonalCurrent'");
    view = finder.findRequiredView(source, R.id.tv_personal_renew_name, "field 'tvPersonalRenewName'");
    target.tvPersonalRenewName = finder.castView(view, R.id.tv_personal_renew_name, "field 'tvPersonalRenewName'");
    view = finder.findRequiredView(source, R.id.tv_personal_renew_form, "field 'tvPersonalRenewForm'");
    target.tvPersonalRenewForm = finder.castView(view, R.id.tv_personal_renew_form, "field 'tvPersonalRenewForm'");
    view = finder.findRequiredView(source, R.id.tv_personal_renew_to, "field 'tvPersonalRenewTo'");
    target.tvPersonalRenewTo = finder.castView(view, R.id.tv_personal_renew_to, "field 'tvPersonalRenewTo'");
    view = finder.findRequiredView(source, R.id.ll_personal_next, "field 'llPersonalNext'");
    target.llPersonalNext = finder.castView(view, R.id.ll_personal_next, "field 'llPersonalNext'");
    view = finder.findRequiredView(source, R.id.tv_personal_setting_non_payment, "field 'tvPersonalSettingNonPayment'");
    target.tvPersonalSettingNonPayment = finder.castView(view, R.id.tv_personal_setting_non_payment, "field 'tvPersonalSettingNonPayment'");
    view = finder.findRequiredView(source, R.id.ll_personal_setting_order, "field 'llPersonalSettingOrder'");
    target.llPersonalSettingOrder = finder.castView(view, R.id.ll_personal_setting_order, "field 'llPersonalSettingOrder'");
    view = finder.findRequiredView(source, R.id.tv_personal_setting_appoint, "field 'tvPersonalSettingAppoint'");
    target.tvPersonalSettingAppoint = finder.castView(view, R.id.tv_personal_setting_appoint, "field 'tvPersonalSettingAppoint'");
    view = finder.findRequiredView(source, R.id.ll_personal_setting_appoint, "field 'llPersonalSettingAppoint'");
    target.llPersonalSettingAppoint = finder.castView(view, R.id.ll_personal_setting_appoint, "field 'llPersonalSettingAppoint'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The fragment shows this row only for a logged-in account linked to more than one user, and
    // hides it otherwise.
    view = finder.findRequiredView(source, R.id.ll_switch_user_layout, "field 'llSwitchUserLayout'");
    target.llSwitchUserLayout = finder.castView(view, R.id.ll_switch_user_layout, "field 'llSwitchUserLayout'");
    view = finder.findRequiredView(source, R.id.ll_personal_setting_about, "field 'llPersonalSettingAbout'");
    target.llPersonalSettingAbout = finder.castView(view, R.id.ll_personal_setting_about, "field 'llPersonalSettingAbout'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment keeps no references to
   * the destroyed view hierarchy; fragment code that runs after onDestroyView sees null in these
   * fields.
   */
  @Override 
  public void unbind(T target) {
    target.llPersonalHeadView = null;
    target.tvPersonalHeadName = null;
    target.tvPersonalHeadNumber = null;
    target.tvPersonalBodyName = null;
    target.tvPersonalRenew = null;
    target.pbarPersonalBodyProgress = null;
    target.tvPersonalBodyForm = null;
    target.tvPersonalBodyTo = null;
    target.tvPersonalBodyRest = null;
    target.tvPersonalBodyRestUnit = null;
    target.llPersonalCurrent = null;
    target.tvPersonalRenewName = null;
    target.tvPersonalRenewForm = null;
    target.tvPersonalRenewTo = null;
    target.llPersonalNext = null;
    target.tvPersonalSettingNonPayment = null;
    target.llPersonalSettingOrder = null;
    target.tvPersonalSettingAppoint = null;
    target.llPersonalSettingAppoint = null;
    target.tvAddress = null;
    target.llSwitchUserLayout = null;
    target.llPersonalSettingAbout = null;
  }
}
