/*
 * Connects each view field of OpenBookingFragment to the view with the matching id in the inflated
 * layout, and clears those fields again. Butter Knife calls bind when the fragment binds its root
 * view and unbind when the fragment is unbound. The two methods and the fragment's @Bind fields
 * must stay in step: a field added there needs a line in each method.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.view.View;

import butterknife.ButterKnife;

import com.pridelix.broadband.R;

// Generated code from Butter Knife. Do not modify!
public class OpenBookingFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.broadbandpackage.OpenBookingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view by id in source and casts it to the field's declared type.
   * findRequiredView fails with the quoted field description if the layout lacks the id. castView
   * fails the same way when the view's class does not match the field. So a layout edit that drops
   * or retypes a view breaks here, at bind time, rather than later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is stored in its field before the
    // next search.
    View view;
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.ll_open_booking_body, "field 'llOpenBookingBody'");
    target.llOpenBookingBody = finder.castView(view, R.id.ll_open_booking_body, "field 'llOpenBookingBody'");
    view = finder.findRequiredView(source, R.id.iv_open_booking_head, "field 'ivOpenBookingHead'");
    target.ivOpenBookingHead = finder.castView(view, R.id.iv_open_booking_head, "field 'ivOpenBookingHead'");
    view = finder.findRequiredView(source, R.id.tv_open_booking_name, "field 'tvOpenBookingName'");
    target.tvOpenBookingName = finder.castView(view, R.id.tv_open_booking_name, "field 'tvOpenBookingName'");
    view = finder.findRequiredView(source, R.id.tv_open_booking_desc, "field 'tvOpenBookingDesc'");
    target.tvOpenBookingDesc = finder.castView(view, R.id.tv_open_booking_desc, "field 'tvOpenBookingDesc'");
    view = finder.findRequiredView(source, R.id.et_open_booking_village_address, "field 'etOpenBookingVillageAddress'");
    target.etOpenBookingVillageAddress = finder.castView(view, R.id.et_open_booking_village_address, "field 'etOpenBookingVillageAddress'");
    view = finder.findRequiredView(source, R.id.et_open_booking_address, "field 'etOpenBookingAddress'");
    target.etOpenBookingAddress = finder.castView(view, R.id.et_open_booking_address, "field 'etOpenBookingAddress'");
    view = finder.findRequiredView(source, R.id.et_open_booking_name, "field 'etOpenBookingName'");
    target.etOpenBookingName = finder.castView(view, R.id.et_open_booking_name, "field 'etOpenBookingName'");
    view = finder.findRequiredView(source, R.id.et_open_booking_phone, "field 'etOpenBookingPhone'");
    target.etOpenBookingPhone = finder.castView(view, R.id.et_open_booking_phone, "field 'etOpenBookingPhone'");
    view = finder.findRequiredView(source, R.id.et_open_booking_broadband_type, "field 'etOpenBookingBroadbandType'");
    target.etOpenBookingBroadbandType = finder.castView(view, R.id.et_open_booking_broadband_type, "field 'etOpenBookingBroadbandType'");
    // Custom views such as the ChooseDateView behind this field are found and cast the same way as
    // platform widgets.
    view = finder.findRequiredView(source, R.id.cdv_open_booking_number, "field 'cdvOpenBookingNumber'");
    target.cdvOpenBookingNumber = finder.castView(view, R.id.cdv_open_booking_number, "field 'cdvOpenBookingNumber'");
    view = finder.findRequiredView(source, R.id.tv_open_booking_trial_time, "field 'tvOpenBookingTrialTime'");
    target.tvOpenBookingTrialTime = finder.castView(view, R.id.tv_open_booking_trial_time, "field 'tvOpenBookingTrialTime'");
    view = finder.findRequiredView(source, R.id.iv_open_booking_trial, "field 'ivOpenBookingTrial'");
    target.ivOpenBookingTrial = finder.castView(view, R.id.iv_open_booking_trial, "field 'ivOpenBookingTrial'");
    view = finder.findRequiredView(source, R.id.ll_open_booking_trial, "field 'llOpenBookingTrial'");
    target.llOpenBookingTrial = finder.castView(view, R.id.ll_open_booking_trial, "field 'llOpenBookingTrial'");
    view = finder.findRequiredView(source, R.id.tv_money_number, "field 'tvMoneyNumber'");
    target.tvMoneyNumber = finder.castView(view, R.id.tv_money_number, "field 'tvMoneyNumber'");
    // Here the id and the field name differ, so the description names the field; an error
    // therefore points to btnBookingComfirm rather than to the id.
    view = finder.findRequiredView(source, R.id.btn_open_booking_send, "field 'btnBookingComfirm'");
    target.btnBookingComfirm = finder.castView(view, R.id.btn_open_booking_send, "field 'btnBookingComfirm'");
  }

  /**
   * Nulls the same sixteen fields that bind sets, so the fragment holds no view references once
   * its view is gone. Any field bound above must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.svContent = null;
    target.llOpenBookingBody = null;
    target.ivOpenBookingHead = null;
    target.tvOpenBookingName = null;
    target.tvOpenBookingDesc = null;
    target.etOpenBookingVillageAddress = null;
    target.etOpenBookingAddress = null;
    target.etOpenBookingName = null;
    target.etOpenBookingPhone = null;
    target.etOpenBookingBroadbandType = null;
    target.cdvOpenBookingNumber = null;
    target.tvOpenBookingTrialTime = null;
    target.ivOpenBookingTrial = null;
    target.llOpenBookingTrial = null;
    target.tvMoneyNumber = null;
    target.btnBookingComfirm = null;
  }
}
