/*
 * Shows the online customer-service chat screen. The chat fragment goes to the base activity, the
 * top bar gets a title and a phone icon, and tapping the icon opens the dialer with a fixed
 * number.
 */
package com.pridelix.broadband.activity.userservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.userservice.CommunicateFragment;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * 在线客服聊天页面Activity
 */
public class CommunicateActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new CommunicateFragment());
        setTopBarTitleText("在线客服");
        setTopBarRightBackground(R.mipmap.bg_communitcate_white_phone);
        setTopBarRightClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                Intent dialIntent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is involved.
                dialIntent.setAction("android.intent.action.DIAL");
                dialIntent.setData(Uri.parse("tel:4000000000"));
                // On a device where no app handles dialing, startActivity would throw
                // ActivityNotFoundException; this check makes the tap do nothing instead.
                if (dialIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(dialIntent);
                }
            }
        });
    }
}
