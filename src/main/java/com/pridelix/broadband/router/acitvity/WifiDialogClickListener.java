/*
 * Positive button of the activity's wifi dialog: it cancels the dialog and opens the system WiFi
 * settings screen. Every other button value matches no case and does nothing.
 */
package com.pridelix.broadband.router.acitvity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiDialogClickListener implements DialogInterface.OnClickListener {
    final RouterActivity activity;

    WifiDialogClickListener(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                activity.startActivity(intent);
                break;
        }
    }
}
