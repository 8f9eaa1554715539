package com.pridelix.broadband.view;

import android.app.AlertDialog;

import rx.functions.Action1;

/**
 * Rx action that dismisses the dialog when the timer emits (IndexRecycleView's letter pop-up).
 */
final class DialogDismissAction implements Action1 {
    private final AlertDialog dialog;

    private DialogDismissAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 create(AlertDialog dialog) {
        return new DialogDismissAction(dialog);
    }

    @Override
    public void call(Object o) {
        dialog.dismiss();
    }
}
