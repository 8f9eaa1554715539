/*
 * Shows the user's name, contact number, broadband account and full installation address from
 * NetUserApp.userMsgInfo, and opens the account detail screen when the broadband row is tapped.
 * onCreateView binds the views before populateViews fills them, and onDestroyView unbinds them.
 * The texts are set once per view creation, and nothing here refreshes them when the detail screen
 * returns.
 */
package com.pridelix.broadband.fragment.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.myorder.AccountDetailActivity;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

public class AccountFragment extends MyBaseFragment {

    @Bind(R.id.tv_account_user)
    TextView tvAccountUser;
    @Bind(R.id.tv_account_mobile)
    TextView tvAccountMobile;
    @Bind(R.id.tv_account_broadband)
    TextView tvAccountBroadband;
    @Bind(R.id.tv_account_broadband_adress)
    TextView tvAccountBroadbandAdress;
    @Bind(R.id.ll_account_broadband)
    LinearLayout llAccountBroadband;
    private UserMsgInfo userInfo;

    private void populateViews() {
        userInfo = NetUserApp.userMsgInfo;
        tvAccountUser.setText(userInfo.name);
        tvAccountMobile.setText(userInfo.contact);
        tvAccountBroadband.setText(userInfo.account);
        // joinAll receives the six address parts in this fixed order, from province through to the
        // street address.
        tvAccountBroadbandAdress.setText(StringJoinUtil.joinAll(userInfo.province, userInfo.city, userInfo.district, userInfo.communityAddress, userInfo.community, userInfo.address));
        llAccountBroadband.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                Intent intent = new Intent(getActivity(), AccountDetailActivity.class);
                // This class overrides no onActivityResult, so request code 0 and the returned
                // result are not acted on here.
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
