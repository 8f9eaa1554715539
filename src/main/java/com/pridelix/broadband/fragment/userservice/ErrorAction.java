/*
 * Keeps the updater, the isNotCheck flag and the dialog of one version check, and passes them with
 * that check's error to AppUpdater.dispatchError.
 */
package com.pridelix.broadband.fragment.userservice;

import com.pridelix.broadband.util.DialogUtil;

import rx.functions.Action1;

/**
 * Hands a failed version check to AppUpdater.dispatchError with the check's mode and dialog.
 */
final class ErrorAction implements Action1 {
    private final AppUpdater updater;
    private final boolean isNotCheck;
    private final DialogUtil dialogUtil;

    private ErrorAction(AppUpdater updater, boolean isNotCheck, DialogUtil dialogUtil) {
        this.updater = updater;
        this.isNotCheck = isNotCheck;
        this.dialogUtil = dialogUtil;
    }

    public static Action1 create(AppUpdater updater, boolean isNotCheck, DialogUtil dialogUtil) {
        return new ErrorAction(updater, isNotCheck, dialogUtil);
    }

    @Override
    public void call(Object error) {
        // The raw Action1 passes an Object, so the error is cast to Throwable.
        AppUpdater.dispatchError(updater, isNotCheck, dialogUtil, (Throwable) error);
    }
}
