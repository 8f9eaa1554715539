/*
 * Message centre screen: it sets the shared public layout and adds MessageCenterFragment into its
 * fl_public_layout container, and that fragment does all the work.
 */
package com.pridelix.broadband.activity.message;

import android.os.Bundle;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.fragment.message.MessageCenterFragment;

/**
 * 功能描述：消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_layout);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_public_layout, new MessageCenterFragment())
                .commit();
    }
}
