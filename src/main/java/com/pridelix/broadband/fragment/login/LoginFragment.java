package com.pridelix.broadband.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.UserSession;
import com.pridelix.broadband.activity.login.ForgetPasswordActivity;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginFragment extends MyBaseFragment {

    //顶部导航菜单
    @Bind(R.id.iv_top_bar_left)
    ImageView ivTopBarLeft;

    //中间登录区域
    @Bind(R.id.ll_login_switch)
    LinearLayout llLoginSwitch;
    @Bind(R.id.tv_login_sms)
    TextView tvLoginSms;
    @Bind(R.id.tv_login_broadband)
    TextView tvLoginBroadband;
    @Bind(R.id.et_login_user)
    EditText etLoginUser;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.et_login_sms)
    EditText etLoginSms;
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.tv_sms_code)
    TextView tvSmsCode;
    @Bind(R.id.ll_phone_layout)
    LinearLayout llPhoneLayout;
    @Bind(R.id.btn_login_in)
    Button btnLoginIn;
    @Bind(R.id.tv_enter_booking)
    TextView tvEnterBooking;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Every request started through this shared instance is added to destroySubscriptions.
     */
    UserApi userService = new UserApi();

    /**
     * Must run after ButterKnife.bind, since every line here uses the bound view fields.
     */
    private void initView() {
        ivTopBarLeft.setOnClickListener(new LoginFragment$1(this));

        // Any stored session is cleared whenever the view is built, so this screen starts logged
        // out.
        UserSession.clearSession(getActivity());

        //默认显示短信登录
        llLoginSwitch.setBackgroundResource(R.mipmap.bg_login_switch_left);
        tvLoginSms.setTextColor(getActivity().getResources().getColor(R.color.color_deep_white));
        tvLoginBroadband.setTextColor(getActivity().getResources().getColor(R.color.color_light_blue));
        // SMS mode is the default. The login button picks its path from llPhoneLayout visibility,
        // so that row must start visible.
        etLoginUser.setVisibility(View.GONE);
        etLoginPassword.setVisibility(View.GONE);
        tvLoginSms.setVisibility(View.VISIBLE);
        llPhoneLayout.setVisibility(View.VISIBLE);

        //切换登录方式
        tvLoginSms.setOnClickListener(new LoginFragment$2(this));

        tvLoginBroadband.setOnClickListener(new LoginFragment$3(this));

        //默认填充字段
        etLoginUser.setText(SharedPreferenceUtil.getSecureString(
                getActivity(), "USER_REMEMBER_LOGIN_BROADBAND"));
        // Both remembered values are filled in, including the user field that stays hidden in SMS
        // mode.
        etLoginPhone.setText(SharedPreferenceUtil.getSecureString(
                getActivity(), "USER_REMEMBER_LOGIN_PHONE"));

        //获取短信验证码
        tvSmsCode.setOnClickListener(new LoginFragment$4(this));


        //点击登录
        btnLoginIn.setOnClickListener(new LoginFragment$5(this));

        //点击进入宽带预约
        tvEnterBooking.setOnClickListener(new LoginFragment$6(this));

        //忘记密码
        tvForgetPassword.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
            }
        });

    }

    /**
     * 短信登陆
     */
    final void loginWithSms() {

        // Only an empty code is rejected here; the phone number is passed on unchecked.
        final String mobile = etLoginPhone.getText().toString();
        String verifyCode = etLoginSms.getText().toString();

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(getActivity(), "验证码不能为空");
        } else {
            showLoading();
            // The mobile is handed to LoginFragment$7, which stores it in the token and reuses it
            // for loadUserByIds.
            destroySubscriptions.add(userService
                    .loginAndListUsers(getActivity(), mobile, verifyCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginFragment$7(this, mobile)));
        }

    }

    /**
     * 登陆成功的返回值
     */
    final void setLoginResult() {
        // The extras are checked in this order: not_logged_in gives 200, either icon extra gives
        // 300, and anything else gives RESULT_OK.
        if (getActivity().getIntent().getBooleanExtra("not_logged_in", false)) {
            getActivity().setResult(200);
        } else if (getActivity().getIntent().getBooleanExtra("message_icon_logged_in", false)) {
            getActivity().setResult(300);
        } else if (getActivity().getIntent().getBooleanExtra("error_icon_logged_in", false)) {
            getActivity().setResult(300);
        } else {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * 用户名密码登陆
     */
    public void loginWithPassword() {
        // Only an exact empty string is rejected; whitespace-only input passes.
        if (etLoginUser.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "用户名不能为空");
        } else if (etLoginPassword.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "密码不能为空");
        } else {
            showLoading();
            destroySubscriptions.add(userService
                    .loginByPassword(getActivity(), etLoginUser.getText().toString(), etLoginPassword.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginFragment$8(this)));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from ChooseBroadbanndActivity sets the login result and closes
        // this screen.
        if (resultCode == Activity.RESULT_OK) {
            setLoginResult();
            finishThis();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, the bound fields are null.
        ButterKnife.unbind(this);
    }
}
