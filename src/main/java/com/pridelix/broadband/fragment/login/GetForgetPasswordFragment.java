/*
 * Lets a user set a new broadband password after proving the phone number with an SMS code.
 * initViews wires the back icon, the code text and the submit button. sendCode checks the phone
 * number, requests a code, and on success runs a countdown that keeps the code text disabled.
 * resetPassword checks the four inputs and sends them, with the password AES-encrypted; on success
 * it reports RESULT_OK and closes. Requests run on the io scheduler, results come back on the main
 * thread, and each subscription is added to destroySubscriptions.
 */
package com.pridelix.broadband.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回密码：宽带账号、手机号和短信验证码，设置新的宽带密码。验证码与短信登录同用
 * validateAccount（RESET_PASSWORD），60 秒内不能重发。
 */
public class GetForgetPasswordFragment extends MyBaseFragment {

    @Bind(R.id.iv_top_bar_left)
    ImageView ivTopBarLeft;
    @Bind(R.id.et_forget_account)
    EditText etForgetAccount;
    @Bind(R.id.et_forget_phone)
    EditText etForgetPhone;
    @Bind(R.id.tv_forget_code)
    TextView tvForgetCode;
    @Bind(R.id.et_forget_code)
    EditText etForgetCode;
    @Bind(R.id.et_forget_password)
    EditText etForgetPassword;
    @Bind(R.id.btn_forget_submit)
    Button btnForgetSubmit;

    UserApi userService = new UserApi();

    /**
     * The code request's pairs as JSON.
     */
    static String signCodeParams(String[] params) {
        // The array holds keys and values in turn, as sendCode builds it, and is turned into a
        // JSON request body.
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * Sends the SMS code to the contact.
     */
    static Observable mapString(String params) {
        return VmsApiClient.validateAccount(params);
    }

    /**
     * The reset request's pairs as JSON.
     */
    static String signResetParams(String[] params) {
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * Sets the new password of the account.
     */
    static Observable mapStringResult(String params) {
        return VmsApiClient.resetPassword(params);
    }

    /**
     * Step 0 shows 59 s, step 58 shows 1 s.
     */
    void showCountdown(Long step) {
        // The number shown is 59 minus step, so step 30 shows 29s; only the text changes and the
        // view stays disabled.
        tvForgetCode.setText("重新获取(" + (59L - step) + "s)");
    }

    /**
     * The countdown's last tick gives the button back.
     */
    void resetCodeButton(Long step) {
        tvForgetCode.setText("重新获取");
        // Re-enabling the view here is what allows a new code to be requested, since sendCode
        // disabled it.
        tvForgetCode.setEnabled(true);
    }

    private void initViews() {
        ivTopBarLeft.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                finishThis();
            }
        });
        tvForgetCode.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                sendCode();
            }
        });
        btnForgetSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                resetPassword();
            }
        });
    }

    final void sendCode() {
        // Only the phone number is needed to ask for a code; the account is checked later, on
        // submit.
        String phone = etForgetPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "手机号不能为空");
            return;
        }
        // Disabled until the request fails or the countdown ends, so one code is asked at a time.
        tvForgetCode.setEnabled(false);
        showProgressDialog();
        // The request array alternates keys and values; it is mapped and flat-mapped on the io
        // scheduler, and the result is handled on the main thread.
        destroySubscriptions.add(Observable.just(new String[]{"contact", phone, "type", "RESET_PASSWORD"})
                .map(StringArrayMapper.getInstance())
                .flatMap(StringMapper.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        super.onNext(result);
                        ToastUtil.showToast(getActivity(), "验证码发送成功");
                        // 60s is shown at once, and the countdown steps then show 59 minus each
                        // step.
                        tvForgetCode.setText("重新获取(60s)");
                        // last() passes on only the final step, so CountdownResetAction runs once,
                        // when the countdown completes, while every earlier step goes through
                        // doOnNext to update the text.
                        destroySubscriptions.add(userService.countdown
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(CountdownTickAction.create(GetForgetPasswordFragment.this))
                                .last()
                                .subscribe(CountdownResetAction.create(GetForgetPasswordFragment.this)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the code text is enabled again so the user can retry without
                        // waiting for a countdown.
                        tvForgetCode.setEnabled(true);
                    }
                }));
    }

    final void resetPassword() {
        String account = etForgetAccount.getText().toString().trim();
        String phone = etForgetPhone.getText().toString().trim();
        String code = etForgetCode.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces stay part of it, while the
        // other three inputs are trimmed.
        String password = etForgetPassword.getText().toString();
        // The checks run in field order and stop at the first empty field, so each tap shows at
        // most one toast.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getActivity(), "宽带账号不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getActivity(), "验证码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getActivity(), "新密码不能为空");
        } else {
            showProgressDialog();
            // The new password is encrypted with AesUtil before it goes into the request; the
            // other three values are sent as typed, after trimming.
            destroySubscriptions.add(Observable.just(new String[]{"userName", account, "contact", phone, "captchas", code,
                    "newPassword", AesUtil.encrypt(password, "YOUR_PASSWORD_AES_KEY")})
                    .map(StringArrayResultMapper.getInstance())
                    .flatMap(StringResultMapper.getInstance())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentErrorSubscriber(this) {
                        @Override
                        public void onNext(Object result) {
                            super.onNext(result);
                            ToastUtil.showToast(getActivity(), "密码重置成功，请使用新密码登录");
                            // RESULT_OK tells the activity that started this screen that the reset
                            // succeeded.
                            getActivity().setResult(Activity.RESULT_OK);
                            finishThis();
                        }
                    }));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_forget_password, container, false);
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
