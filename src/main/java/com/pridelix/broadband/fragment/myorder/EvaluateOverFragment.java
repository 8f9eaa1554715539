/*
 * Sets the top-bar title when the view is created and closes through the base class's finishThis
 * from either the back icon or the finish button.
 */
package com.pridelix.broadband.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;

public class EvaluateOverFragment extends MyBaseFragment{
    @Bind(R.id.tv_top_bar_title)
    TextView tvTopBarTitle;

    private void initTitle() {
        tvTopBarTitle.setText("评价");
    }
    @Override
    @OnClick(R.id.iv_top_bar_left)
    public void finishThis() {
        super.finishThis();
    }

    /**
     * A separate method for the button because the binder calls it by name; it calls
     * super.finishThis directly.
     */
    @OnClick(R.id.btn_evaluate_over_finish)
    public void finishThisButton() {
        super.finishThis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_evaluate_over,container,false);
        ButterKnife.bind(this, view);
        initTitle();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
