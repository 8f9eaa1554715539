/*
 * Receives ApkDownloadTask's messages on the main looper, so the dialog's views change on the UI
 * thread even though the download posts from a worker thread.
 */
package com.pridelix.broadband.fragment.userservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows the download's progress in the update dialog, and on failure offers the retry button.
 */
final class UpdateHandler extends Handler {
    private final AppUpdater updater;

    UpdateHandler(AppUpdater updater) {
        super(Looper.getMainLooper());
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ApkDownloadTask.MSG_PROGRESS:
                // arg1 holds the percent, so 42 shows on the bar and as the text 42%.
                updater.progressBar.setProgress(msg.arg1);
                updater.percentText.setText(msg.arg1 + "%");
                break;
            case ApkDownloadTask.MSG_FAILED:
                updater.tipText.setText("下载失败，请重试");
                updater.retryButton.setVisibility(View.VISIBLE);
                updater.divideLayout.setVisibility(View.VISIBLE);
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
