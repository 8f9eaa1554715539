/*
 * Shows a failure message in place of content, with a refresh button that some states show and
 * others hide. showEmpty and showMessage hide the button. showNetworkError and showError show it,
 * and the action it runs is supplied through setRefreshClickListener. showNetworkError picks its
 * text from NetworkTypeUtil using the view's stored Context.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.util.NetworkTypeUtil;

public class DataLoadFailureLayout extends LinearLayout {

    private TextView messageView;
    private Button refreshButton;

    private Context context;

    public DataLoadFailureLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public DataLoadFailureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.data_load_failed, this, true);
        messageView = (TextView) view.findViewById(R.id.tv_data_error);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
    }

    public void showEmpty() {
        messageView.setText("暂无数据");
        // Empty data has nothing to retry, so the button is hidden.
        refreshButton.setVisibility(View.GONE);
    }

    public void showMessage(String message) {
        messageView.setText(message);
        refreshButton.setVisibility(View.GONE);
    }

    public void showNetworkError() {
        // -1 表示当前无网络连接
        if (NetworkTypeUtil.getNetworkType(context) == -1) {
            messageView.setText("请检测您的网络是否连接");
            // Both branches show the button; only the text differs between no connection and any
            // other failure.
            refreshButton.setVisibility(View.VISIBLE);
            return;
        }
        messageView.setText("好像出了点问题，请稍后重试");
        refreshButton.setVisibility(View.VISIBLE);
    }

    public void showError(String message) {
        messageView.setText(message);
        refreshButton.setVisibility(View.VISIBLE);
    }

    public void setButtonText(String text) {
        // Changes only the label; the click action comes from setRefreshClickListener.
        refreshButton.setText(text);
    }

    public void setRefreshClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener; the button does nothing until one is set.
        refreshButton.setOnClickListener(listener);
    }
}
