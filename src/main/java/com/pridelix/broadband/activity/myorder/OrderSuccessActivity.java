/*
 * Payment result screen: the top bar is titled 支付结果 before OrderSuccessFragment is added through
 * MyBaseActivity's addFragment.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.OrderSuccessFragment;

/**
 * 功能描述：支付结果
 */
public class OrderSuccessActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setTopBarTitleText("支付结果");
        addFragment(new OrderSuccessFragment());
    }
}
