/*
 * Shows a full-width dialog at the bottom of the screen with camera, gallery and cancel buttons,
 * and reports the choice to a PhotoPickerListener. createDialog attaches one shared click listener
 * to all three buttons, which switches on the view id. Camera and gallery notify the listener if
 * one is set, and every branch dismisses. A touch outside also cancels the dialog. Since the
 * shared listener is a ThrottledClickListener, a click on any button within 600 ms of the last
 * accepted one is ignored.
 */
package com.pridelix.broadband.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pridelix.broadband.R;

/**
 * 头像选择的弹框
 */
public class PhotoPickerDialog {

    TextView cameraButton;
    TextView galleryButton;
    Button cancelButton;
    Dialog dialog;
    PhotoPickerListener listener;
    private Activity activity;

    public PhotoPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog createDialog() {
        dialog = new Dialog(activity, R.style.dialog_style);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_photo_selection, null);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        // The views are cast to Button, which extends TextView, the type of these fields.
        cameraButton = (Button) layout.findViewById(R.id.btn_camera);
        galleryButton = (Button) layout.findViewById(R.id.btn_gallery);
        cancelButton = (Button) layout.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public void setPhotoListener(PhotoPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Created with the object, so it exists before createDialog attaches it.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            switch (v.getId()) {
                case R.id.btn_camera:
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                    dialog.dismiss();
                    break;
                case R.id.btn_gallery:
                    if (listener != null) {
                        listener.onGalleryClick();
                    }
                    dialog.dismiss();
                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };
}
