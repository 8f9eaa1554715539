package com.pridelix.broadband.view;

import android.app.AlertDialog;

import rx.functions.Action1;

/**
 * Rx action that passes the emitted value, cast to Long, with the dialog to
 * IndexRecycleView$2.dismissDialog.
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
        // A value that is not a Long throws ClassCastException.
        IndexRecycleView$2.dismissDialog(dialog, (Long) o);
    }
}
