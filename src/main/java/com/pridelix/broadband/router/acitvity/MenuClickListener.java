/*
 * Routes clicks on the activity's four menu tiles by view id. The user tile opens
 * SurfNetListActivity, router check opens RouterStatusActivity and WiFi settings opens
 * WifiSettingActivity, while router settings only shows a toast. Any other id is ignored. One
 * instance is shared by all four tiles, as set up in initViews.
 */
package com.pridelix.broadband.router.acitvity;

import android.content.Intent;
import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.router.RouterStatusActivity;
import com.pridelix.broadband.activity.homepage.router.SurfNetListActivity;
import com.pridelix.broadband.util.ToastUtil;

class MenuClickListener implements View.OnClickListener {
    final RouterActivity activity;

    MenuClickListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.user:
                i = new Intent(activity, SurfNetListActivity.class);
                activity.startActivity(i);
                break;
            case R.id.router_set:
                ToastUtil.showToast(activity, "功能开发中，敬请期待");
                break;
            case R.id.router_check:
                i = new Intent(activity, RouterStatusActivity.class);
                activity.startActivity(i);
                break;
            case R.id.wifi_set:
                i = new Intent(activity, WifiSettingActivity.class);
                activity.startActivity(i);
                break;
        }
    }
}
