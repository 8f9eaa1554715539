/*
 * Advice or complaint screen: AdviceFragment is added through addFragment and the top bar is
 * titled 建议或投诉.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.AdviceFragment;

/**
 * 功能描述：意见或则投诉
 */
public class AdviceActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new AdviceFragment());
        setTopBarTitleText("建议或投诉");
    }
}
