/*
 * Order detail screen: OrderDetailFragment is added through MyBaseActivity's addFragment, and the
 * top bar title is set to 订单详情.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.OrderDetailFragment;

/**
 * 功能描述：订单详情
 */
public class OrderDetailActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new OrderDetailFragment());
        setTopBarTitleText("订单详情");


    }
}
