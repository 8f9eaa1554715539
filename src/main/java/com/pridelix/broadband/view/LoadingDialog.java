/*
 * Wraps a modal Dialog that shows a message and cannot be cancelled by the back key or an outside
 * touch. show creates the dialog on first use. setMessage changes the text view once it exists and
 * otherwise stores the text for createDialog.
 */
package com.pridelix.broadband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pridelix.broadband.R;

// 加载Dialog
public class LoadingDialog {

    private Context context;
    private Dialog dialog;
    private String message;
    private TextView infoView;

    public LoadingDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public Dialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_half_transparent_loading, null);
        infoView = (TextView) layout.findViewById(R.id.info);
        infoView.setText(message);
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Before createDialog the text is only stored; afterwards only the view changes.
     */
    public void setMessage(String message) {
        if (infoView != null) {
            infoView.setText(message);
            infoView.invalidate();
        } else {
            this.message = message;
        }
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

}
