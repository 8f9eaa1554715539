/*
 * Binds RouterActivity's annotated view fields for ButterKnife. bind looks up each of the ten
 * views by resource id in the given source and casts it to the field's type. A required view that
 * is missing makes ButterKnife fail with a message naming the field. unbind sets the same fields
 * back to null. Handlers such as DayFlowHandler and SystemStatusHandler check these fields for
 * null, which is how replies arriving after unbind are dropped.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridelix.broadband.R;

public class RouterActivity$$ViewBinder<T extends RouterActivity> implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in onCreate after setContentView, so the ids resolve against
   * the inflated layout. The lookup order only decides which missing view is reported first.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_bar_left, "field 'mTopBarLeft'");
    target.mTopBarLeft = finder.castView(view, R.id.iv_top_bar_left, "field 'mTopBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_top_bar_title, "field 'mTopBarTitle'");
    target.mTopBarTitle = finder.castView(view, R.id.tv_top_bar_title, "field 'mTopBarTitle'");
    view = finder.findRequiredView(source, R.id.network_speed_num, "field 'tvSpeed'");
    target.tvSpeed = finder.castView(view, R.id.network_speed_num, "field 'tvSpeed'");
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'tvDeviceNum'");
    target.tvDeviceNum = finder.castView(view, R.id.tv_device_num, "field 'tvDeviceNum'");
    view = finder.findRequiredView(source, R.id.tv_connect_time, "field 'tvConnectTime'");
    target.tvConnectTime = finder.castView(view, R.id.tv_connect_time, "field 'tvConnectTime'");
    view = finder.findRequiredView(source, R.id.tv_cur_day_flow, "field 'tvCurFlow'");
    target.tvCurFlow = finder.castView(view, R.id.tv_cur_day_flow, "field 'tvCurFlow'");
    view = finder.findRequiredView(source, R.id.user, "field 'mUser'");
    target.mUser = finder.castView(view, R.id.user, "field 'mUser'");
    view = finder.findRequiredView(source, R.id.router_set, "field 'mRouterSet'");
    target.mRouterSet = finder.castView(view, R.id.router_set, "field 'mRouterSet'");
    view = finder.findRequiredView(source, R.id.router_check, "field 'mRouterCheck'");
    target.mRouterCheck = finder.castView(view, R.id.router_check, "field 'mRouterCheck'");
    view = finder.findRequiredView(source, R.id.wifi_set, "field 'mWifiSet'");
    target.mWifiSet = finder.castView(view, R.id.wifi_set, "field 'mWifiSet'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroy. Any field added to bind must also be cleared
   * here, or handlers will keep touching a view after teardown.
   */
  @Override public void unbind(T target) {
    target.mTopBarLeft = null;
    target.mTopBarTitle = null;
    target.tvSpeed = null;
    target.tvDeviceNum = null;
    target.tvConnectTime = null;
    target.tvCurFlow = null;
    target.mUser = null;
    target.mRouterSet = null;
    target.mRouterCheck = null;
    target.mWifiSet = null;
  }
}
