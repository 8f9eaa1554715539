/*
 * Frame layout that lays a progress layout or a failure panel over content, inflated from
 * view_tips_load into itself. showLoading shows only the progress layout. The four failure methods
 * hide it, show the failure layout and differ only in which DataLoadFailureLayout method fills the
 * panel. hideAll hides both, and the button text and refresh listener go straight to the failure
 * layout.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pridelix.broadband.R;

public class LoadStateView extends FrameLayout {

    private ProgressLayout progressLayout;
    private DataLoadFailureLayout failureLayout;
    private Context context;

    /**
     * Only a Context constructor exists, so the view is built in code and its children are bound
     * at once.
     */
    public LoadStateView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_tips_load, this);
        failureLayout = (DataLoadFailureLayout) findViewById(R.id.dlfl_data_failure);
        progressLayout = (ProgressLayout) findViewById(R.id.prog_data_before);
    }

    public void showLoading() {
        progressLayout.setVisibility(VISIBLE);
        failureLayout.setVisibility(GONE);
    }

    public void showFailure(String message) {
        progressLayout.setVisibility(GONE);
        failureLayout.setVisibility(VISIBLE);
        failureLayout.showMessage(message);
    }

    public void hideAll() {
        progressLayout.setVisibility(GONE);
        failureLayout.setVisibility(GONE);
    }

    public void showError(String text) {
        progressLayout.setVisibility(GONE);
        failureLayout.setVisibility(VISIBLE);
        failureLayout.showError(text);
    }

    public void showEmpty() {
        progressLayout.setVisibility(GONE);
        failureLayout.setVisibility(VISIBLE);
        failureLayout.showEmpty();
    }

    public void setFailureText(String failureText) {
        failureLayout.setButtonText(failureText);
    }

    public void showNetworkError() {
        progressLayout.setVisibility(GONE);
        failureLayout.setVisibility(VISIBLE);
        failureLayout.showNetworkError();
    }

    public void setMyOnClickListener(View.OnClickListener mOnClickListener) {
        failureLayout.setRefreshClickListener(mOnClickListener);
    }
}
