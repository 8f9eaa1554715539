/*
 * Hosts GetForgetPasswordFragment in the shared public layout, so all form logic lives in that
 * fragment.
 */
package com.pridelix.broadband.activity.login;

import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.fragment.login.GetForgetPasswordFragment;

public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, because the fragment goes into its
        // fl_public_layout container.
        setContentView(R.layout.activity_public_layout);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_public_layout, new GetForgetPasswordFragment())
                .commit();
    }


}
