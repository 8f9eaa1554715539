/*
 * An activity whose creation runs BaseActivity.onCreate and then only sets the
 * activity_public_layout layout as its content.
 */
package com.pridelix.broadband.router.acitvity;

import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;

public class BroadbandRouterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_layout);

    }
}
