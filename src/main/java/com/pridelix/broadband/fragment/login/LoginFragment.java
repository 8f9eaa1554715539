/*
 * Runs the login screen in two modes, an SMS code or an account with a password. The visibility of
 * llPhoneLayout is the shared state that picks which login the button runs. initView must run
 * after ButterKnife.bind, because the static listener classes it installs each hold this fragment
 * and read its bound views. Every request goes through userService on the io scheduler, is
 * observed on the main thread, and has its subscription added to destroySubscriptions. SMS login
 * first loads a user list and then either one user's details or a chooser screen, while password
 * login gets the details directly. Success in either path calls setLoginResult and then
 * finishThis.
 */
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
import com.pridelix.broadband.activity.homepage.broadbandpackage.BroadbandPackageActivity;
import com.pridelix.broadband.activity.login.ForgetPasswordActivity;
import com.pridelix.broadband.activity.myorder.ChooseBroadbanndActivity;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.UserListInfo;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import java.util.ArrayList;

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
     * One instance serves every request here and also supplies the countdown observable that
     * SmsCodeSubscriber subscribes to.
     */
    UserApi userService = new UserApi();

    private void initView() {
        ivTopBarLeft.setOnClickListener(new BackClickListener(this));

        // The session is cleared each time the view is built, before any listener is attached.
        UserSession.clearSession(getActivity());

        //默认显示短信登录
        llLoginSwitch.setBackgroundResource(R.mipmap.bg_login_switch_left);
        // These steps match SmsLoginSwitchListener except that etLoginSms keeps the visibility its
        // layout gives it. A change to the SMS mode's look has to be made in both places.
        tvLoginSms.setTextColor(getActivity().getResources().getColor(R.color.color_deep_white));
        tvLoginBroadband.setTextColor(getActivity().getResources().getColor(R.color.color_light_blue));
        etLoginUser.setVisibility(View.GONE);
        etLoginPassword.setVisibility(View.GONE);
        tvLoginSms.setVisibility(View.VISIBLE);
        llPhoneLayout.setVisibility(View.VISIBLE);

        //切换登录方式
        tvLoginSms.setOnClickListener(new SmsLoginSwitchListener(this));

        tvLoginBroadband.setOnClickListener(new PasswordLoginSwitchListener(this));

        //默认填充字段
        etLoginUser.setText(SharedPreferenceUtil.getSecureString(
                getActivity(), "USER_REMEMBER_LOGIN_BROADBAND"));
        // Both fields are filled from secure preferences under their own keys, whichever mode is
        // shown first.
        etLoginPhone.setText(SharedPreferenceUtil.getSecureString(
                getActivity(), "USER_REMEMBER_LOGIN_PHONE"));

        //获取短信验证码
        tvSmsCode.setOnClickListener(new SmsCodeClickListener(this));


        //点击登录
        btnLoginIn.setOnClickListener(new LoginClickListener(this));

        //点击进入宽带预约
        tvEnterBooking.setOnClickListener(new EnterBookingClickListener(this));

        //忘记密码
        tvForgetPassword.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens ForgetPasswordActivity without asking for a result and without finishing,
                // so this screen remains beneath it.
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
            }
        });

    }

    /**
     * 短信登陆
     */
    final void loginWithSms() {

        // Only verifyCode is tested for emptiness. The mobile is passed on as typed.
        final String mobile = etLoginPhone.getText().toString();
        String verifyCode = etLoginSms.getText().toString();

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(getActivity(), "验证码不能为空");
        } else {
            showLoading();
            // The mobile is handed to SmsUserListSubscriber, which stores it in the token and reuses it
            // for loadUserByIds.
            destroySubscriptions.add(userService
                    .loginAndListUsers(getActivity(), mobile, verifyCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SmsUserListSubscriber(this, mobile)));
        }

    }

    /**
     * 登陆成功的返回值
     */
    final void setLoginResult() {
        // The intent extras are checked in this order and the first true one wins. not_logged_in
        // gives 200, message_icon_logged_in or error_icon_logged_in gives 300, and anything else
        // gives RESULT_OK. For example, an intent with both not_logged_in and error_icon_logged_in
        // set returns 200.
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
        // The user name is checked before the password, so when both are empty only the user name
        // toast appears. A field holding only spaces passes both checks.
        if (etLoginUser.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "用户名不能为空");
        } else if (etLoginPassword.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "密码不能为空");
        } else {
            showLoading();
            // Both fields are read again when the request is built. PasswordLoginSubscriber
            // expects the stream to emit a UserMsgInfo.
            destroySubscriptions.add(userService
                    .loginByPassword(getActivity(), etLoginUser.getText().toString(), etLoginPassword.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PasswordLoginSubscriber(this)));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from ChooseBroadbanndActivity sets the login result and closes
        // this screen.
        if (resultCode == Activity.RESULT_OK) {
            // Only resultCode is examined here, not requestCode. The result is set before
            // finishing so that the caller receives it.
            setLoginResult();
            finishThis();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Views must be bound before initView runs, because initView uses them at once.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields through LoginFragment$$ViewBinder.unbind. Any listener or
        // subscriber that touches a view after this point would find null.
        ButterKnife.unbind(this);
    }

    /**
     * The nested listeners are static and keep an explicit fragment field instead of an outer
     * reference. Each one is created in initView with this fragment.
     */
    static class BackClickListener extends ThrottledClickListener {

        final LoginFragment fragment;

        BackClickListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            fragment.finishThis();
        }
    }

    /**
     * Switches to SMS login. 8 is View.GONE and 0 is View.VISIBLE. A visible llPhoneLayout is what
     * makes LoginClickListener choose loginWithSms.
     */
    static class SmsLoginSwitchListener extends ThrottledClickListener {

        final LoginFragment fragment;

        SmsLoginSwitchListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            fragment.llLoginSwitch.setBackgroundResource(R.mipmap.bg_login_switch_left);
            fragment.tvLoginSms.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_deep_white));
            fragment.tvLoginBroadband.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_light_blue));
            fragment.etLoginUser.setVisibility(View.GONE);
            fragment.etLoginPassword.setVisibility(View.GONE);
            fragment.etLoginSms.setVisibility(View.VISIBLE);
            fragment.llPhoneLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to account and password login, mirroring SmsLoginSwitchListener. Hiding llPhoneLayout sends
     * the login button to loginWithPassword.
     */
    static class PasswordLoginSwitchListener extends ThrottledClickListener {

        final LoginFragment fragment;

        PasswordLoginSwitchListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            fragment.llLoginSwitch.setBackgroundResource(R.mipmap.bg_login_switch_right);
            fragment.tvLoginSms.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_light_blue));
            fragment.tvLoginBroadband.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_deep_white));
            fragment.etLoginUser.setVisibility(View.VISIBLE);
            fragment.etLoginPassword.setVisibility(View.VISIBLE);
            fragment.etLoginSms.setVisibility(View.GONE);
            fragment.llPhoneLayout.setVisibility(View.GONE);
        }
    }

    static class SmsCodeClickListener extends ThrottledClickListener {

        final LoginFragment fragment;

        SmsCodeClickListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            // The mobile is read at tap time, so edits made after the code is requested do not
            // change this request.
            String mobile = fragment.etLoginPhone.getText().toString();
            // The button is disabled before sending so repeated taps cannot request several codes.
            // SmsCodeSubscriber enables it again.
            fragment.tvSmsCode.setEnabled(false);
            fragment.showLoading();
            // The result goes to a new SmsCodeSubscriber. It keeps this listener so it can reach
            // the fragment, its views and userService.
            fragment.destroySubscriptions.add(fragment.userService.sendResetCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SmsCodeSubscriber(this)));
        }
    }

    /**
     * Handles the code request started by SmsCodeClickListener. It re-enables tvSmsCode on error or when
     * the countdown ends.
     */
    static class SmsCodeSubscriber extends FragmentErrorSubscriber {

            /**
             * Every emitted value is cast to String, so a value of another type fails the cast.
             */
            @Override
            public void onNext(Object obj) {
                onSmsSent((String) obj);
            }

            SmsCodeSubscriber(SmsCodeClickListener listener) {
                super(listener.fragment);
                parent = listener;
            }
        /**
         * super.onNext runs first. Then come the success toast, a first label carrying 60 seconds,
         * and the countdown subscription, which is also added to destroySubscriptions so it ends
         * with the fragment.
         */
        public void onSmsSent(String response) {
                super.onNext(response);
                ToastUtil.showToast(parent.fragment.getActivity(), "\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F");
                parent.fragment.tvSmsCode.setText("\u91CD\u65B0\u83B7\u53D6(" + 60 + "s)");
                //开始倒计时
                parent.fragment.destroySubscriptions.add(parent.fragment.userService.countdown.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SmsCountdownTickAction.create(this)));
            }

            //每次计时刷新剩余秒数，计时结束后恢复按钮
            void updateCountdown(Long step) {
                // Assuming steps count up from 0, step 0 shows 59s and step 58 shows 1s. Step 59
                // or any later step restores the plain label and re-enables tvSmsCode, so the
                // button stays disabled until that step arrives or an error occurs.
                if(step < 59L) {
                    parent.fragment.tvSmsCode.setText("\u91CD\u65B0\u83B7\u53D6(" + (59L - step) + "s)");
                } else {
                    parent.fragment.tvSmsCode.setText("\u91CD\u65B0\u83B7\u53D6");
                    parent.fragment.tvSmsCode.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Without this, the button would stay disabled after a failed request, because
                // SmsCodeClickListener turned it off.
                super.onError(error);
                parent.fragment.tvSmsCode.setText("\u91CD\u65B0\u83B7\u53D6");
                parent.fragment.tvSmsCode.setEnabled(true);
            }

        final SmsCodeClickListener parent;
    }

    /**
     * The mode is read at tap time, so only the two switch listeners and initView decide which
     * login runs.
     */
    static class LoginClickListener extends ThrottledClickListener {

        final LoginFragment fragment;

        LoginClickListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View v) {
            // A visible llPhoneLayout means SMS mode, and any other visibility falls through to
            // password login.
            if (fragment.llPhoneLayout.getVisibility() == 0) {
                fragment.loginWithSms();
            } else {
                fragment.loginWithPassword();
            }
        }
    }

    static class EnterBookingClickListener extends ThrottledClickListener {

        final LoginFragment fragment;

        EnterBookingClickListener(LoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            // Opens BroadbandPackageActivity and closes this screen without calling
            // setLoginResult.
            Intent inn = new Intent(fragment.getActivity(), BroadbandPackageActivity.class);
            fragment.startActivity(inn);
            fragment.finishThis();
        }
    }

    /**
     * Receives the user list for an SMS login. It keeps the phone number from the moment of the
     * request so that the token and the details request both use it.
     */
    static class SmsUserListSubscriber extends FragmentErrorSubscriber {

                            public void onUserListLoaded(ArrayList<UserListInfo> list) {
                                super.onNext(list);
                                // Exactly one user logs in directly. An empty list or several
                                // users both open ChooseBroadbanndActivity with request code 0,
                                // and its RESULT_OK returns through onActivityResult. For example,
                                // a list of 2 opens the chooser and saves no token here.
                                if (list.size() == 1) {
                                    TokenInfo tk = new TokenInfo();
                                    tk.userId = list.get(0).userId;
                                    tk.mobile = phone;
                                    // The token holding that userId and the phone is saved before
                                    // the details request starts.
                                    fragment.userService.saveToken(tk, this.fragment.getActivity());
                                    fragment.showProgressDialog("\u6B63\u5728\u767B\u9646");
                                    // SmsUserInfoSubscriber completes the login once the details
                                    // arrive.
                                    fragment.destroySubscriptions.add(fragment.userService.loadUserByIds(tk.userId, phone, this.fragment.getActivity()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SmsUserInfoSubscriber(this)));
                                } else {
                                    Intent inn = new Intent(fragment.getActivity(), ChooseBroadbanndActivity.class);
                                    fragment.startActivityForResult(inn, 0);
                                }
                            }

                            @Override
                            public void onNext(Object obj) {
                                onUserListLoaded((ArrayList) obj);
                            }

        SmsUserListSubscriber(LoginFragment loginFragment, String s) {
                            super(loginFragment);
            fragment = loginFragment;
            phone = s;
        }

        final LoginFragment fragment;
        final String phone;
    }

    /**
     * Last step of an SMS login. After the base onNext it sets the activity result and closes the
     * screen through the list subscriber's fragment.
     */
    static class SmsUserInfoSubscriber extends FragmentErrorSubscriber {

                                                public void onUserInfo(UserMsgInfo object) {
                                                    super.onNext(object);
                                                    parent.fragment.setLoginResult();
                                                    parent.fragment.finishThis();
                                                }

                                                @Override
                                                public  void onNext(Object obj) {
                                                    onUserInfo((UserMsgInfo) obj);
                                                }

        SmsUserInfoSubscriber(SmsUserListSubscriber subscriber) {
                                                    super(subscriber.fragment);
                                                    parent = subscriber;
                                                }
        final SmsUserListSubscriber parent;
    }

    /**
     * Password login has no user list step. The emitted UserMsgInfo leads straight to
     * setLoginResult and finishThis, the same ending as SMS login.
     */
    static class PasswordLoginSubscriber extends FragmentErrorSubscriber {

                            public void onUserInfo(UserMsgInfo object) {
                                super.onNext(object);
                                fragment.setLoginResult();
                                fragment.finishThis();
                            }

                            @Override
                            public  void onNext(Object obj) {
                                onUserInfo((UserMsgInfo) obj);
                            }

        PasswordLoginSubscriber(LoginFragment loginFragment) {
                            super(loginFragment);
            fragment = loginFragment;
        }

        final LoginFragment fragment;
    }
}
