/*
 * Click handler for EffectivePeriodDialog's buttons: forwards the tapped button's text as the
 * selected period when a listener is set, then dismisses.
 */
package com.pridelix.broadband.router.dialog;

import android.view.View;
import android.widget.Button;

import com.pridelix.broadband.view.ThrottledClickListener;

class PeriodClickListener extends ThrottledClickListener {

    final EffectivePeriodDialog periodDialog;

    PeriodClickListener(EffectivePeriodDialog periodDialog) {
        super();
        this.periodDialog = periodDialog;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // The cast holds because this handler is attached only to the dialog's two Button views.
        Button button = (Button) view;
        if (periodDialog.listener != null) {
            periodDialog.listener.onPeriodSelected(button.getText().toString());
        }
        periodDialog.dialog.dismiss();
    }
}
