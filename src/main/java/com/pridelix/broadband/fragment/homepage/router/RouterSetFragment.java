/*
 * Shows a fixed layout for the router settings screen, with no bound views, no state and no
 * network work.
 */
package com.pridelix.broadband.fragment.homepage.router;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;

/**
 * 路由设置：功能开发中，只显示提示。
 */
public class RouterSetFragment extends MyBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_router_set, container, false);
    }
}
