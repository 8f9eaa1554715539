/*
 * Shows a full-width bottom sheet with three encryption buttons and reports which one was tapped.
 * createDialog builds a new Dialog into the dialog field, inflates the layout and attaches the
 * single EncryptionClickListener to all three buttons. That listener reads the listener and dialog
 * fields at tap time, forwarding the button's label text as the encryption mode and then
 * dismissing.
 */
package com.pridelix.broadband.router.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.pridelix.broadband.R;
import com.pridelix.broadband.view.ThrottledClickListener;

public class EncryptionDialog {

    Dialog dialog;

    Button noEncryptionButton;
    Button wpa2Button;
    Button wpaWpa2Button;

    /**
     * Optional and read at tap time; when it is null, a tap only dismisses the dialog.
     */
    OnEncryptionSelectedListener listener;

    /**
     * Created by the field initializer, so it holds this instance before createDialog runs.
     */
    private ThrottledClickListener clickListener = new EncryptionClickListener(this);

    private Activity activity;

    public EncryptionDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog createDialog() {
        dialog = new Dialog(activity, R.style.dialog_style);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_choose_encryption, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);

        noEncryptionButton = (Button) layout.findViewById(R.id.btn_no_encryption);
        wpa2Button = (Button) layout.findViewById(R.id.btn_encryption_wpa2);
        wpaWpa2Button = (Button) layout.findViewById(R.id.btn_encryption_wpa_wpa2);

        noEncryptionButton.setOnClickListener(clickListener);
        wpa2Button.setOnClickListener(clickListener);
        wpaWpa2Button.setOnClickListener(clickListener);

        // Window width is set to the display width and gravity to bottom-left, so the dialog spans
        // the screen's bottom edge.
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    public void setListener(OnEncryptionSelectedListener listener) {
        this.listener = listener;
    }
}
