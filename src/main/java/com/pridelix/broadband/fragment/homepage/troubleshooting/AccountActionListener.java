/*
 * Dialog button handler that holds three strings given at creation. On click, it forwards them,
 * with the dialog and the pressed button index, to the owning AccountCheckResultFragment's
 * openRenewPackage. Instances come only from create, because the constructor is private.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.content.DialogInterface;

final class AccountActionListener implements DialogInterface.OnClickListener {

    private final AccountCheckResultFragment fragment;
    private final String label;
    private final String subLabel;
    private final String extra;

    private AccountActionListener(AccountCheckResultFragment checkResultFragment, String labelText, String subLabelText, String extraText) {
        fragment = checkResultFragment;
        label = labelText;
        subLabel = subLabelText;
        extra = extraText;
    }

    public static DialogInterface.OnClickListener create(AccountCheckResultFragment checkResultFragment, String labelText, String subLabelText, String extraText) {
        return new AccountActionListener(checkResultFragment, labelText, subLabelText, extraText);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The fragment decides what happens to the dialog, since this call is the only thing the
        // listener does.
        fragment.openRenewPackage(label, subLabel, extra, dialogInterface, i);
    }
}
