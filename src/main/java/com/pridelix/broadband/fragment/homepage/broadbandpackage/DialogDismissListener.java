/*
 * Wraps a Dialog so that a view click dismisses it through PackageChooseFragment.dismissDialog;
 * the clicked view is ignored.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
  private final Dialog dialog;

  private DialogDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new DialogDismissListener(dialog);
  }

  @Override public void onClick(View view) {
    PackageChooseFragment.dismissDialog(dialog, view);
  }
}
