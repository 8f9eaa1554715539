/*
 * A DialogFragment that builds one of four version-update dialogs from the type stored in its
 * arguments. The constructors write the type, and the version text taken from AboutInfo, into a
 * Bundle, and onCreateDialog reads them back, so a fragment the system rebuilds keeps its type and
 * version. The update callback is a plain field, set through setCallback before the dialog is
 * shown.
 */
package com.pridelix.broadband.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.pridelix.broadband.module.entities.AboutInfo;

/**
 * The version-update dialogs. type 0: checking (closed by the caller); 1: already the newest
 * version; 2: optional update ("以后再说" / "立即更新"); 3: forced update ("立即更新" only, cannot be
 * closed otherwise). "立即更新" calls the Callback2 given to setCallback().
 */
public class DialogUtil extends DialogFragment {
    static final String ARG_TYPE = "type";
    static final String ARG_VERSION = "versionCode";

    /**
     * Invoked by the update button; when it is null, the button only closes the dialog.
     */
    private Callback2 callback;

    /**
     * An empty constructor that the system needs to recreate the fragment.
     */
    public DialogUtil() {
    }

    public DialogUtil(Activity activity, int type) {
        this(activity, type, null);
    }

    public DialogUtil(Activity activity, int type, AboutInfo aboutInfo) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        // A null AboutInfo stores a null version, which later shows the generic message.
        args.putString(ARG_VERSION, aboutInfo == null ? null : aboutInfo.versionCode);
        setArguments(args);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments fall back to type 0, the checking dialog.
        int type = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
        String version = getArguments() == null ? null : getArguments().getString(ARG_VERSION);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        switch (type) {
            case 1:
                setCancelable(true);
                builder.setTitle("检查更新").setMessage("当前已是最新版本").setPositiveButton("确定", null);
                break;
            case 2:
            case 3:
                // Type 2 can be closed with back or a tap outside; type 3 cannot.
                setCancelable(type == 2);
                // With version "2.1" the message reads "新版本：2.1".
                builder.setTitle("发现新版本").setMessage(version == null ? "有新版本可以更新" : "新版本：" + version)
                        .setPositiveButton("立即更新", (dialog, which) -> {
                            if (callback != null) {
                                callback.onDone();
                            }
                        });
                if (type == 2) {
                    builder.setNegativeButton("以后再说", null);
                }
                break;
            // Any type other than 1, 2 or 3 lands here, including 0; this dialog has no buttons
            // and cannot be cancelled.
            default:
                setCancelable(false);
                builder.setMessage("正在检查更新...");
                break;
        }
        return builder.create();
    }
}
