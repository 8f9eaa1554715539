/*
 * Lets the user set a new broadband password. Tapping submit runs validateAndSubmit, which checks
 * length and character mix and only then calls submitPasswordChange. That method builds a
 * name/value array with the user id and the AES-encrypted old and new passwords, turns it into a
 * string with ParamSerializer, and sends it through VmsApiClient.modifyPassword off the main
 * thread. On success, the new password is written into NetUserApp.userMsgInfo, the hosting
 * activity's result is set to RESULT_OK, and the screen closes.
 */
package com.pridelix.broadband.fragment.myorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.UserMsgInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordFragment extends MyBaseFragment {

    @Bind(R.id.et_change_password_new)
    EditText etChangePasswordNew;
    @Bind(R.id.tv_change_password_old)
    TextView tvChangePasswordOld;
    @Bind(R.id.btn_change_submit)
    Button btnChangeSubmit;
    private UserMsgInfo userInfo;


    /**
     * Passes the alternating name/value array built in submitPasswordChange to
     * ParamSerializer.pairsToJson; the returned string is handed on to requestChangePassword.
     */
    private static String signParams(String[] params){
        return new ParamSerializer().pairsToJson(params);
    }

    /**
     * Returns the observable from VmsApiClient.modifyPassword, which flatMap in
     * submitPasswordChange subscribes to.
     */
    static Observable requestChangePassword(String params) {
        return VmsApiClient.modifyPassword(params.toString());
    }

    private void initViews() {
        userInfo = NetUserApp.userMsgInfo;
        tvChangePasswordOld.setText(userInfo.account);
        btnChangeSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                validateAndSubmit();
            }
        });
    }

    private void submitPasswordChange() {
        showProgressDialog();
        final String newPassword = etChangePasswordNew.getText().toString();
        String newPassword2 = etChangePasswordNew.getText().toString();
        // The array alternates names and values: userId, then password, newPassword and
        // reNewPassword, the last three encrypted with AesUtil under the same key. password
        // encrypts the current password held in userInfo. Serializing and the request run on the
        // io scheduler, and the subscriber runs on the main thread.
        Observable.just(new String[]{"userId", userInfo.userId, "password", AesUtil.encrypt(userInfo.password, "YOUR_AES_KEY"),
                "newPassword", AesUtil.encrypt(newPassword, "YOUR_AES_KEY"), "reNewPassword", AesUtil.encrypt(newPassword2, "YOUR_AES_KEY")})
                .map(ChangePasswordFragment::signParams)
                .flatMap(ChangePasswordFragment::requestChangePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber(this) {
                    @Override
                    public void onNext(Object netResult) {
                        handleResult((String) netResult);
                    }

                    // Runs for each emitted response, while errors go to FragmentErrorSubscriber.
                    // The new password is stored unencrypted in the shared user info, which
                    // AccountDetailFragment redraws when RESULT_OK comes back.
                    void handleResult(String netResult) {
                        super.onNext(netResult);
                        ToastUtil.showToast(getActivity(), "修改宽带密码成功");
                        NetUserApp.userMsgInfo.password = newPassword;
                        getActivity().setResult(Activity.RESULT_OK);
                        finishThis();
                    }
                });
    }

    /**
     * Accepts 6 to 20 characters that are neither all digits nor all ASCII letters. For example,
     * "123456" and "abcdef" are refused, while "abc123" or "abc!!!" goes on to
     * submitPasswordChange. Each failed check shows a toast and stops.
     */
    public void validateAndSubmit() {
        if (etChangePasswordNew.getText().toString().equals("")) {
            ToastUtil.showToast(getActivity(), "新密码不能为空");
        } else if (etChangePasswordNew.getText().toString().length() < 6 || etChangePasswordNew.getText().toString().length() > 20) {
            ToastUtil.showToast(getActivity(), "密码需要大于6或者小于20个字符");
        } else {
            if (etChangePasswordNew.getText().toString().matches("[0-9]+")) {
                ToastUtil.showToast(getActivity(), "已包含数字，需要包含字符");
            } else if (etChangePasswordNew.getText().toString().matches("[a-zA-Z]+")) {
                ToastUtil.showToast(getActivity(), "已包含字符，需要包含数字");
            } else {
                submitPasswordChange();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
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
