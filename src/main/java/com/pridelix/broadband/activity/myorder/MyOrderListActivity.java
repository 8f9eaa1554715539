/*
 * Order list screen: MyOrderListFragment is added through MyBaseActivity's addFragment, and the
 * top bar title is set to 我的订单.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.MyOrderListFragment;

public class MyOrderListActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new MyOrderListFragment());
        setTopBarTitleText("我的订单");

    }
}
