package com.pridelix.broadband.activity;

import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.BaseFragment;

public class ModuleActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_layout);
        // Adds a plain BaseFragment, without a tag, into fl_public_layout unless a recreated screen
        // has restored it.
        if (savedInstanceState == null) {
            BaseFragment fragment = new BaseFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_public_layout,fragment).commit();
        }
    }
}
