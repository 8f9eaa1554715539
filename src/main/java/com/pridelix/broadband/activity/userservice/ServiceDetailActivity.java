/*
 * Shows the service detail screen by inflating the shared single-container layout and adding the
 * detail fragment into its frame.
 */
package com.pridelix.broadband.activity.userservice;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.fragment.userservice.ServiceDetailFragment;

/**
 * 服务详情页面Activity
 */
public class ServiceDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_layout);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The transaction runs after setContentView because the fl_public_layout container must
        // already be in the content view when the commit is carried out.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_public_layout, new ServiceDetailFragment());
        transaction.commit();
    }
}
