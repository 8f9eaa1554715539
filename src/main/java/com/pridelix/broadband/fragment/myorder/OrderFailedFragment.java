/*
 * Shows an error message and, when allowed, a button that opens the phone dialer with a fixed
 * number. onCreateView binds the views and then calls showError. showError reads errorMessage and
 * phoneAvailable at that moment, so both must be set before the view is created. Nothing in this
 * class assigns either one, so they keep their default values unless code outside the class sets
 * them. ButterKnife.unbind clears the views again in onDestroyView.
 */
package com.pridelix.broadband.fragment.myorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * 订单失败页面
 */
public class OrderFailedFragment extends MyBaseFragment {
    @Bind(R.id.btn_phone)       Button btnPhone;
    @Bind(R.id.tv_data_error)   TextView tvDataError;
    /**
     * Package-visible and read only by showError; a value set after onCreateView is not shown
     * until the view is created again.
     */
    String errorMessage;
    boolean phoneAvailable;

    /**
     * 显示错误信息
     */
    private void showError() {
        tvDataError.setText(errorMessage);

        // The button is shown only when phoneAvailable is true; otherwise GONE removes it from the
        // layout.
        if (phoneAvailable) {
            btnPhone.setVisibility(View.VISIBLE);
        } else {
            btnPhone.setVisibility(View.GONE);
        }

        btnPhone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setData(Uri.parse("tel:4000000000"));
                // resolveActivity returns null when no app handles dialing, and in that case the
                // click does nothing.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_failed, container, false);
        // Binding must happen before showError, which reads tvDataError and btnPhone.
        ButterKnife.bind(this, view);

        showError();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
