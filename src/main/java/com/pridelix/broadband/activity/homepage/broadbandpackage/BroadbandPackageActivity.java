/*
 * Shows the broadband package list by placing a BroadbandPackageFragment in the fl_public_layout
 * container of the shared layout, adding it directly rather than through addFragment.
 */
package com.pridelix.broadband.activity.homepage.broadbandpackage;

import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.BroadbandPackageFragment;

/**
 * <p/>
 * ClassName：BroadbandPackageActivity
 * <p/>
 * Description：宽带套餐 界面
 */
public class BroadbandPackageActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_layout);
        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_public_layout, new BroadbandPackageFragment()).commit();
        }
    }
}
