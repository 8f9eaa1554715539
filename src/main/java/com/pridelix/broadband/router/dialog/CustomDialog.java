/*
 * Dialog subclass that only passes a theme resource to Dialog's constructor.
 */
package com.pridelix.broadband.router.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

}
