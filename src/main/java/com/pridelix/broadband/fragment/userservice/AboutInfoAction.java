/*
 * Holds the updater, the isNotCheck flag and the dialog of one version check, and forwards them
 * with that check's result to AppUpdater.dispatchVersionInfo.
 */
package com.pridelix.broadband.fragment.userservice;

import com.pridelix.broadband.module.entities.AboutInfo;
import com.pridelix.broadband.util.DialogUtil;

import rx.functions.Action1;

/**
 * Hands the version check result to AppUpdater.dispatchVersionInfo with the check's mode and dialog.
 */
final class AboutInfoAction implements Action1 {
    private final AppUpdater updater;
    private final boolean isNotCheck;
    private final DialogUtil dialogUtil;

    private AboutInfoAction(AppUpdater updater, boolean isNotCheck, DialogUtil dialogUtil) {
        this.updater = updater;
        this.isNotCheck = isNotCheck;
        this.dialogUtil = dialogUtil;
    }

    public static Action1 create(AppUpdater updater, boolean isNotCheck, DialogUtil dialogUtil) {
        return new AboutInfoAction(updater, isNotCheck, dialogUtil);
    }

    @Override
    public void call(Object aboutInfo) {
        // The raw Action1 receives an Object, so the result is cast to AboutInfo; any other type
        // throws ClassCastException.
        AppUpdater.dispatchVersionInfo(updater, isNotCheck, dialogUtil, (AboutInfo) aboutInfo);
    }
}
