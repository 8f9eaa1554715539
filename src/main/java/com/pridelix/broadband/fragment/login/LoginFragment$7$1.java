package com.pridelix.broadband.fragment.login;

import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.module.entities.UserMsgInfo;

/**
 * This is the last step of SMS login with a single account. Once the user's info arrives, it sets
 * the caller's result and closes the screen.
 */
class LoginFragment$7$1 extends FragmentErrorSubscriber {

                                            public void onUserInfo(UserMsgInfo object) {
                                                super.onNext(object);
                                                parent.fragment.setLoginResult();
                                                parent.fragment.finishThis();
                                            }

                                            @Override
                                            public  void onNext(Object obj) {
                                                // The cast expects loadUserByIds to emit
                                                // UserMsgInfo; any other type throws
                                                // ClassCastException.
                                                onUserInfo((UserMsgInfo) obj);
                                            }

    LoginFragment$7$1(LoginFragment$7 subscriber) {
                                                super(subscriber.fragment);
                                                parent = subscriber;
                                            }
    final LoginFragment$7 parent;
}
