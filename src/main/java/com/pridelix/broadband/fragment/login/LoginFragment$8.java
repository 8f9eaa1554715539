package com.pridelix.broadband.fragment.login;

import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.module.entities.UserMsgInfo;

/**
 * On a successful password login, it reports the result to the caller and closes the screen.
 * Errors are left to FragmentErrorSubscriber.
 */
class LoginFragment$8 extends FragmentErrorSubscriber {

                        public void onUserInfo(UserMsgInfo object) {
                            super.onNext(object);
                            fragment.setLoginResult();
                            fragment.finishThis();
                        }

                        @Override
                        public  void onNext(Object obj) {
                            onUserInfo((UserMsgInfo) obj);
                        }

    LoginFragment$8(LoginFragment loginFragment) {
                        super(loginFragment);
        fragment = loginFragment;
    }

    final LoginFragment fragment;
}
