/*
 * Copies the detail fragment's views from its layout into the fragment's fields, and later clears
 * them. bind looks up each id in the source, casts the found view to the field's declared type and
 * stores it on the target. unbind sets the same twenty-two fields back to null. The fragment calls
 * bind through ButterKnife.bind in onCreateView before it touches any field, and unbind through
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

/**
 * The binder sits in the fragment's package because it writes the fragment's package-private
 * fields directly; the bound T lets it serve the detail fragment or any subclass of it.
 */
public class SurfNetDetailFragment$$ViewBinder<T extends com.pridelix.broadband.fragment.homepage.router.SurfNetDetailFragment> implements ViewBinder<T> {
  /**
   * Each lookup and cast pair reuses the single view local. findRequiredView throws, naming the
   * quoted field, when the id is missing, and castView throws when the view is not of the field's
   * type. So a layout change that drops or retypes one of these ids fails at onCreateView instead
   * of later.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_unnormal_tab, "field 'llUnnormalTab'");
    target.llUnnormalTab = finder.castView(view, R.id.ll_unnormal_tab, "field 'llUnnormalTab'");
    view = finder.findRequiredView(source, R.id.tv_detail_upspeed, "field 'tvDetailUpspeed'");
    target.tvDetailUpspeed = finder.castView(view, R.id.tv_detail_upspeed, "field 'tvDetailUpspeed'");
    view = finder.findRequiredView(source, R.id.tv_detail_downspeed, "field 'tvDetailDownspeed'");
    target.tvDetailDownspeed = finder.castView(view, R.id.tv_detail_downspeed, "field 'tvDetailDownspeed'");
    view = finder.findRequiredView(source, R.id.tv_download_allmsg, "field 'tvDownloadAllmsg'");
    target.tvDownloadAllmsg = finder.castView(view, R.id.tv_download_allmsg, "field 'tvDownloadAllmsg'");
    view = finder.findRequiredView(source, R.id.tv_today_online_time, "field 'tvTodayOnlineTime'");
    target.tvTodayOnlineTime = finder.castView(view, R.id.tv_today_online_time, "field 'tvTodayOnlineTime'");
    view = finder.findRequiredView(source, R.id.tv_ip_address, "field 'tvIpAddress'");
    target.tvIpAddress = finder.castView(view, R.id.tv_ip_address, "field 'tvIpAddress'");
    view = finder.findRequiredView(source, R.id.tv_mac_address, "field 'tvMacAddress'");
    target.tvMacAddress = finder.castView(view, R.id.tv_mac_address, "field 'tvMacAddress'");
    // The id spelling et_change_alins must match both the layout and the fragment's @Bind; the
    // quoted field text is used only in error messages.
    view = finder.findRequiredView(source, R.id.et_change_alins, "field 'etChangeAlins'");
    target.etChangeAlins = finder.castView(view, R.id.et_change_alins, "field 'etChangeAlins'");
    view = finder.findRequiredView(source, R.id.cb_speed_limit, "field 'cbSpeedLimit'");
    target.cbSpeedLimit = finder.castView(view, R.id.cb_speed_limit, "field 'cbSpeedLimit'");
    view = finder.findRequiredView(source, R.id.et_limit_downspeed, "field 'etLimitDownspeed'");
    target.etLimitDownspeed = finder.castView(view, R.id.et_limit_downspeed, "field 'etLimitDownspeed'");
    view = finder.findRequiredView(source, R.id.et_limit_upspeed, "field 'etLimitUpspeed'");
    target.etLimitUpspeed = finder.castView(view, R.id.et_limit_upspeed, "field 'etLimitUpspeed'");
    view = finder.findRequiredView(source, R.id.ll_limit_speed, "field 'llLimitSpeed'");
    target.llLimitSpeed = finder.castView(view, R.id.ll_limit_speed, "field 'llLimitSpeed'");
    view = finder.findRequiredView(source, R.id.cb_time_limit, "field 'cbTimeLimit'");
    target.cbTimeLimit = finder.castView(view, R.id.cb_time_limit, "field 'cbTimeLimit'");
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, R.id.tv_open_time, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, R.id.tv_close_time, "field 'tvCloseTime'");
    target.tvCloseTime = finder.castView(view, R.id.tv_close_time, "field 'tvCloseTime'");
    view = finder.findRequiredView(source, R.id.ll_open_time, "field 'llOpenTime'");
    target.llOpenTime = finder.castView(view, R.id.ll_open_time, "field 'llOpenTime'");
    view = finder.findRequiredView(source, R.id.ll_close_time, "field 'llCloseTime'");
    target.llCloseTime = finder.castView(view, R.id.ll_close_time, "field 'llCloseTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.cb_set_black, "field 'cbSetBlack'");
    target.cbSetBlack = finder.castView(view, R.id.cb_set_black, "field 'cbSetBlack'");
    view = finder.findRequiredView(source, R.id.ll_black_item, "field 'llBlackItem'");
    target.llBlackItem = finder.castView(view, R.id.ll_black_item, "field 'llBlackItem'");
    view = finder.findRequiredView(source, R.id.btn_surfnet_save, "field 'btnSurfnetSave'");
    target.btnSurfnetSave = finder.castView(view, R.id.btn_surfnet_save, "field 'btnSurfnetSave'");
    // flLoading is passed to setLoadStateView straight after binding, so the layout must keep this
    // id.
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
  }

  /**
   * Nulls every field set in bind, so the fragment keeps no reference to the destroyed view
   * hierarchy, and code reading these fields after onDestroyView gets null.
   */
  @Override
  public void unbind(T target) {
    target.llUnnormalTab = null;
    target.tvDetailUpspeed = null;
    target.tvDetailDownspeed = null;
    target.tvDownloadAllmsg = null;
    target.tvTodayOnlineTime = null;
    target.tvIpAddress = null;
    target.tvMacAddress = null;
    target.etChangeAlins = null;
    target.cbSpeedLimit = null;
    target.etLimitDownspeed = null;
    target.etLimitUpspeed = null;
    target.llLimitSpeed = null;
    target.cbTimeLimit = null;
    target.tvOpenTime = null;
    target.tvCloseTime = null;
    target.llOpenTime = null;
    target.llCloseTime = null;
    target.llTime = null;
    target.cbSetBlack = null;
    target.llBlackItem = null;
    target.btnSurfnetSave = null;
    target.flLoading = null;
  }
}
