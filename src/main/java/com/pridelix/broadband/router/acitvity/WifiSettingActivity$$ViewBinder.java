/*
 * Connects each view field of a WifiSettingActivity to the view with the matching id in its
 * layout. bind goes through the fields one at a time: it looks up each id through the Finder on
 * the given source, casts the view to the field's type and stores it on the target. unbind sets
 * the same thirteen fields back to null. bind has to run after the layout is inflated and before
 * any field is read.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * The type parameter lets one binder serve WifiSettingActivity or a subclass, and it writes the
 * package-visible fields directly.
 */
public class WifiSettingActivity$$ViewBinder<T extends com.pridelix.broadband.router.acitvity.WifiSettingActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source, and the
   * description string names the field in that failure, so every field is set once bind returns.
   * castView converts each view to its declared type, for example CheckBox for mTimingOpenWifi.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTopBarLeft'");
    target.mTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mTopBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTopBarTitle'");
    target.mTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTopBarTitle'");
    view = finder.findRequiredView(source, R.id.et_wifi_name, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.et_wifi_name, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.et_wifi_password, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.et_wifi_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.tv_wifi_encryption, "field 'mWifiEncryption'");
    target.mWifiEncryption = finder.castView(view, R.id.tv_wifi_encryption, "field 'mWifiEncryption'");
    view = finder.findRequiredView(source, R.id.iv_timing_open_wifi, "field 'mTimingOpenWifi'");
    target.mTimingOpenWifi = finder.castView(view, R.id.iv_timing_open_wifi, "field 'mTimingOpenWifi'");
    view = finder.findRequiredView(source, R.id.ll_timing_wifi_open_body, "field 'mTimingOpenWifiBody'");
    target.mTimingOpenWifiBody = finder.castView(view, R.id.ll_timing_wifi_open_body, "field 'mTimingOpenWifiBody'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.ll_start_time, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.ll_end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_effective_period, "field 'tvEffectivePeriod'");
    target.tvEffectivePeriod = finder.castView(view, R.id.tv_effective_period, "field 'tvEffectivePeriod'");
    view = finder.findRequiredView(source, R.id.btn_wifi_setting_save, "field 'btnSave'");
    target.btnSave = finder.castView(view, R.id.btn_wifi_setting_save, "field 'btnSave'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target no longer holds references to
   * those views.
   */
  @Override public void unbind(T target) {
    target.mTopBarLeft = null;
    target.mTopBarTitle = null;
    target.mNameEdit = null;
    target.mPasswordEdit = null;
    target.mWifiEncryption = null;
    target.mTimingOpenWifi = null;
    target.mTimingOpenWifiBody = null;
    target.mStartTime = null;
    target.tvStartTime = null;
    target.mEndTime = null;
    target.tvEndTime = null;
    target.tvEffectivePeriod = null;
    target.btnSave = null;
  }
}
