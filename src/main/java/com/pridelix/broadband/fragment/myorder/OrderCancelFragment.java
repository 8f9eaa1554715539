/*
 * Shows the plan name of a cancelled order and lets the user close the page from either of two
 * controls. onCreateView binds the views before initViews, because initViews reads and sets the
 * bound fields, which stay null until ButterKnife.bind runs.
 */
package com.pridelix.broadband.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * 订单已取消：显示被取消订单的套餐名（extra "name"）。
 */
public class OrderCancelFragment extends MyBaseFragment {

    @Bind(R.id.iv_top_bar_left)
    ImageView ivTopBarLeft;
    @Bind(R.id.tv_order_cancel_name)
    TextView tvOrderCancelName;
    @Bind(R.id.btn_order_cancel_finish)
    Button btnOrderCancelFinish;

    private void initViews() {
        Bundle extras = getIntentExtras();
        // A missing extras bundle and a missing "name" key both give an empty label rather than
        // null.
        tvOrderCancelName.setText(extras == null ? "" : extras.getString("name", ""));
        // One listener instance serves both the top-bar image and the finish button, so both close
        // the page the same way.
        ThrottledClickListener close = new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                finishThis();
            }
        };
        ivTopBarLeft.setOnClickListener(close);
        btnOrderCancelFinish.setOnClickListener(close);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_cancel, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
