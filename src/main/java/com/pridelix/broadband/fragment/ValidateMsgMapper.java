package com.pridelix.broadband.fragment;

import com.pridelix.broadband.module.entities.ValidateMsgInfo;

import rx.functions.Func1;

/**
 * Captures three strings when created. It passes them to checkPendingOrder in the order given to create,
 * ahead of the ValidateMsgInfo.
 */
final class ValidateMsgMapper
        implements Func1 {
    public static Func1 create(MainPersonalSettingFragment fragment, String arg1, String arg2, String arg3) {
        return new ValidateMsgMapper(fragment, arg1, arg2, arg3);
    }

    @Override
    public Object call(Object obj) {
        // The strings are fixed at creation, so different values need a new mapper.
        return fragment.checkPendingOrder(firstArg, secondArg, thirdArg, (ValidateMsgInfo) obj);
    }

    private final MainPersonalSettingFragment fragment;
    private final String firstArg;
    private final String secondArg;
    private final String thirdArg;

    private ValidateMsgMapper(MainPersonalSettingFragment fragment, String firstArg, String secondArg, String thirdArg) {
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
