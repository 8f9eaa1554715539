/*
 * Evaluation screen: EvaluateFragment is added through MyBaseActivity's addFragment, and the top
 * bar is titled 评价, so the fragment supplies the form.
 */
package com.pridelix.broadband.activity.myorder;

import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.fragment.myorder.EvaluateFragment;

/**
 * 功能描述：评价页面
 */
public class EvaluateActivity extends MyBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new EvaluateFragment());
        setTopBarTitleText("评价");

    }
}
