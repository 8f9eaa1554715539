/*
 * Close action for the internet-check dialog. It is attached only after a successful check and
 * dismisses the dialog held by the owning InternetCheckHandler.
 */
package com.pridelix.broadband.router.acitvity;

import android.view.View;

class InternetCheckCloseListener implements View.OnClickListener {
    final InternetCheckHandler handler;

    InternetCheckCloseListener(InternetCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.dialog.dismiss();
    }
}
