/*
 * Runs the settings page: a push switch whose state is kept in shared preferences under
 * IS_BIND_BAIDU, rows that open the guide, advice and about screens, and a logout button.
 * onCreateView binds the views before initViews sets their state and listeners. Turning the switch
 * calls setPushEnabled, which stores the new value and, for a logged-in user, asks UserApi to bind
 * or unbind the push channel.
 */
package com.pridelix.broadband.fragment.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.UserSession;
import com.pridelix.broadband.activity.login.SplashActivity;
import com.pridelix.broadband.activity.myorder.AboutActivity;
import com.pridelix.broadband.activity.myorder.AdviceActivity;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

/**
 * 设置：消息推送开关（IS_BIND_BAIDU）、欢迎页、建议或投诉、关于，登录时可退出登录。
 */
public class SettingFragment extends MyBaseFragment {

    @Bind(R.id.cb_setting_push)
    CheckBox cbSettingPush;
    @Bind(R.id.ll_setting_guide)
    LinearLayout llSettingGuide;
    @Bind(R.id.ll_setting_advice)
    LinearLayout llSettingAdvice;
    @Bind(R.id.ll_setting_about)
    LinearLayout llSettingAbout;
    @Bind(R.id.btn_setting_logout)
    Button btnSettingLogout;

    /**
     * Each fragment has its own UserApi, and only setPushEnabled uses it.
     */
    UserApi userService = new UserApi();

    private void initViews() {
        // The push setting defaults to on, as UserApi.bindPushChannel reads it.
        cbSettingPush.setChecked(SharedPreferenceUtil.getBooleanDefaultTrue(getActivity(), "IS_BIND_BAIDU"));
        // The listener is attached after setChecked, so restoring the stored value neither calls
        // setPushEnabled nor sends a request.
        cbSettingPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPushEnabled(isChecked);
            }
        });
        llSettingGuide.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.putExtra("ONLY_FINISH", true);
                startActivity(intent);
            }
        });
        llSettingAdvice.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), AdviceActivity.class));
            }
        });
        llSettingAbout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
        // Visibility is decided once, when the view is created; logging out closes the page
        // instead of updating the button.
        btnSettingLogout.setVisibility(UserSession.isLoggedIn(getActivity()) ? View.VISIBLE : View.GONE);
        btnSettingLogout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                // The session is cleared before RESULT_OK is set and the page finishes, so
                // whatever receives that result already finds the session cleared.
                UserSession.clearSession(getActivity());
                getActivity().setResult(Activity.RESULT_OK);
                finishThis();
            }
        });
    }

    /**
     * Stores the setting; a logged-in user's device is bound to push again (operation 0) or
     * unbound (operation 1).
     */
    final void setPushEnabled(boolean enabled) {
        // The value is stored whether or not anyone is logged in; for a logged-out user only the
        // preference changes and no request is made.
        SharedPreferenceUtil.putBoolean(getActivity(), "IS_BIND_BAIDU", enabled);
        if (UserSession.isLoggedIn(getActivity())) {
            // The user id is read with getSecureString under "userId".
            userService.bindPushChannel(getActivity(), SharedPreferenceUtil.getSecureString(getActivity(), "userId"), enabled ? 0 : 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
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
