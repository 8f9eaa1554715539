/*
 * Shows the broadband account, its password and the joined installation address taken from
 * NetUserApp.userMsgInfo, and opens the password change screen when the password is tapped.
 * onCreateView binds the views and only then fills them through populateViews, so the fields must
 * be bound before populateViews runs. When the started screen returns RESULT_OK, onActivityResult
 * redraws the password. If the stored token record has an empty token, it also clears the session
 * and closes this screen.
 */
package com.pridelix.broadband.fragment.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.R;
import com.pridelix.broadband.UserSession;
import com.pridelix.broadband.activity.myorder.ChangePasswordActivity;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.StringJoinUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;

public class AccountDetailFragment extends MyBaseFragment {

    @Bind(R.id.tv_broadband)
    TextView tvBroadband;
    @Bind(R.id.tv_password)
    TextView tvPassword;
    @Bind(R.id.tv_adress)
    TextView tvAdress;
    /**
     * The same object as NetUserApp.userMsgInfo at the time populateViews ran, so a password
     * written into that shared object shows up here when onActivityResult redraws it.
     */
    private UserMsgInfo userInfo;

    private void populateViews() {
        userInfo = NetUserApp.userMsgInfo;
        tvBroadband.setText(userInfo.account);
        tvPassword.setText(userInfo.password);
        tvPassword.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // A suspended account may not change its password
                if (NetUserApp.userMsgInfo.accountStatus == 2) {
                    ToastUtil.showToast(getActivity(), "账号已暂停，不能修改密码");
                } else {
                    Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                    // Started from the fragment so the result arrives in this fragment's
                    // onActivityResult, which does not check request code 0.
                    AccountDetailFragment.this.startActivityForResult(intent, 0);
                }

            }
        });
        tvAdress.setText(StringJoinUtil.joinAll(userInfo.province, userInfo.city, userInfo.district, userInfo.communityAddress, userInfo.community, userInfo.address));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a redraw, and any request code is accepted.
        if (resultCode == Activity.RESULT_OK) {
            tvPassword.setText(userInfo.password);
            // The token is kept as JSON under the USER_TOKEN key and parsed into TokenInfo. An
            // empty token field clears the stored session before this screen finishes.
            String token = SharedPreferenceUtil.getSecureString(getActivity(), "USER_TOKEN");
            TokenInfo tokenInfo = new Gson().fromJson(token, TokenInfo.class);
            if(TextUtils.isEmpty(tokenInfo.token)){
                UserSession.clearSession(getActivity());
                finishThis();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_broadband_detail, container, false);
        ButterKnife.bind(this, view);
        populateViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is gone, so no code may touch them after this
        // point.
        ButterKnife.unbind(this);
    }

}
