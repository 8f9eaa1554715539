/*
 * Keeps the connect-type dialog in step with its radio group. Each of the three button ids writes
 * its mode string into the activity's shared connectType field, which the submit listener reads
 * later. It also shows only that mode's input panel. The panels are kept under mode names: the
 * constructor's area-broadband panel is the DHCP one, dial-up is PPPoE and company internet is
 * static.
 */
package com.pridelix.broadband.router.acitvity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.pridelix.broadband.R;

class ConnectTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RouterActivity activity;
    final RadioGroup group;
    final LinearLayout dhcpLayout;
    final LinearLayout pppoeLayout;
    final LinearLayout staticLayout;

    ConnectTypeChangeListener(RouterActivity activity, RadioGroup group, LinearLayout areaBroadbandLayout,
                              LinearLayout dialUpLayout, LinearLayout companyInternetLayout) {
        this.activity = activity;
        this.group = group;
        this.dhcpLayout = areaBroadbandLayout;
        this.pppoeLayout = dialUpLayout;
        this.staticLayout = companyInternetLayout;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the three buttons matches no case, so connectType and the panels keep
        // their previous state.
        switch (i) {
            case R.id.rb_pppoe:
                activity.connectType = "PPPOE";
                // The group already holds this id, and RadioGroup.check returns early for the
                // current id, so this call does not fire the callback again.
                group.check(R.id.rb_pppoe);
                dhcpLayout.setVisibility(View.GONE);
                pppoeLayout.setVisibility(View.VISIBLE);
                staticLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_dhcp:
                // DHCP takes no typed input, since the submit listener reads no fields for it, so
                // the soft keyboard is closed for the group's window when switching to it.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(radioGroup.getWindowToken(), 0);
                }
                activity.connectType = "DHCP";
                group.check(R.id.rb_dhcp);
                dhcpLayout.setVisibility(View.VISIBLE);
                pppoeLayout.setVisibility(View.GONE);
                staticLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_static:
                activity.connectType = "STATIC";
                group.check(R.id.rb_static);
                dhcpLayout.setVisibility(View.GONE);
                pppoeLayout.setVisibility(View.GONE);
                staticLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
