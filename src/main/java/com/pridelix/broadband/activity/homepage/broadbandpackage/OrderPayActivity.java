/*
 * Hosts the order payment step in an OrderPayFragment, added through the base class's addFragment,
 * and titles the top bar with the payment label.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.OrderPayFragment;

/**
 * <p/>
 * ClassName：OrderPayActivity
 * <p/>
 * Description：订单支付 界面
 */
public class OrderPayActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new OrderPayFragment());
        setTopBarTitleText("付款");
    }

}
