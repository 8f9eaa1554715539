/*
 * Builds the phone-login parameter array from the code and phone captured at creation; the
 * incoming string is passed on to UserApi.buildCaptchaParams, which ignores it.
 */
package com.pridelix.broadband.api;

import rx.functions.Func1;

final class CaptchaParamsFunc implements Func1 {
    private final String code;
    private final String phone;

    private CaptchaParamsFunc(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }

    public static Func1 of(String code, String phone) {
        return new CaptchaParamsFunc(code, phone);
    }

    @Override
    public Object call(Object a) {
        return UserApi.buildCaptchaParams(this.code, this.phone, (String) a);
    }
}
