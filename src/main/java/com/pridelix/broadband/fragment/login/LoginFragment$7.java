package com.pridelix.broadband.fragment.login;

import android.content.Intent;

import com.pridelix.broadband.activity.myorder.ChooseBroadbanndActivity;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.module.entities.TokenInfo;
import com.pridelix.broadband.module.entities.UserListInfo;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives the account list for the SMS-verified phone number and decides between a direct login
 * and letting the user choose an account.
 */
class LoginFragment$7 extends FragmentErrorSubscriber {

                        public void onUserListLoaded(ArrayList<UserListInfo> list) {
                            super.onNext(list);
                            // Exactly one account logs in directly. Zero or several accounts both
                            // open ChooseBroadbanndActivity, whose return is handled in
                            // LoginFragment.onActivityResult.
                            if (list.size() == 1) {
                                TokenInfo tk = new TokenInfo();
                                tk.userId = list.get(0).userId;
                                tk.mobile = phone;
                                // The token is saved before loadUserByIds is called with the same
                                // userId and phone.
                                fragment.userService.saveToken(tk, this.fragment.getActivity());
                                fragment.showProgressDialog("\u6B63\u5728\u767B\u9646");
                                fragment.destroySubscriptions.add(fragment.userService.loadUserByIds(tk.userId, phone, this.fragment.getActivity()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginFragment$7$1(this)));
                            } else {
                                Intent inn = new Intent(fragment.getActivity(), ChooseBroadbanndActivity.class);
                                fragment.startActivityForResult(inn, 0);
                            }
                        }

                        @Override
                        public void onNext(Object obj) {
                            // This is a raw cast; each element is later read as UserListInfo.
                            onUserListLoaded((ArrayList) obj);
                        }

    LoginFragment$7(LoginFragment loginFragment, String s) {
                        super(loginFragment);
        fragment = loginFragment;
        phone = s;
    }

    final LoginFragment fragment;
    final String phone;
}
