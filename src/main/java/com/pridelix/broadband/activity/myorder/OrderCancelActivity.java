/*
 * Order cancellation screen. It inflates the shared public layout directly and adds
 * OrderCancelFragment into fl_public_layout, rather than going through MyBaseActivity's
 * addFragment and top bar.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.fragment.myorder.OrderCancelFragment;

/**
 * 功能描述：退单页面
 */
public class OrderCancelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_layout);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_public_layout, new OrderCancelFragment())
                .commit();
    }


}
