/*
 * Shared dialog click handler with no fields of its own that hands every click to the static
 * AccountCheckResultFragment.dismissDialog, so one instance can serve any number of dialogs.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DismissClickListener instance = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AccountCheckResultFragment.dismissDialog(dialogInterface, i);
    }
}
