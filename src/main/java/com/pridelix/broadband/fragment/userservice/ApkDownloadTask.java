/*
 * Runs as an AsyncTask. onPreExecute resets the update dialog on the UI thread, doInBackground
 * fetches urls[0], and onPostExecute either installs the apk or reports the failure. Progress
 * moves from the worker thread to the UI as messages to AppUpdater.handler.
 */
package com.pridelix.broadband.fragment.userservice;

import android.os.AsyncTask;
import android.view.View;

import com.pridelix.broadband.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk into the updater's storage dir: first as the temp file, renamed to the apk
 * file when complete. Progress and failure reach the dialog through AppUpdater.handler; a complete
 * download closes the dialog and installs.
 */
final class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {
    /**
     * UpdateHandler reads these message codes; a progress message carries the percent in arg1.
     */
    static final int MSG_PROGRESS = 1;
    static final int MSG_FAILED = 2;

    private final AppUpdater updater;

    ApkDownloadTask(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    protected void onPreExecute() {
        // Resets the text, the bar and the retry controls, so a retry starts from 0 with the retry
        // button hidden.
        updater.tipText.setText("正在下载新版本…");
        updater.progressBar.setProgress(0);
        updater.retryButton.setVisibility(View.GONE);
        updater.divideLayout.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        File dir = new File(updater.storageDir);
        dir.mkdirs();
        File temp = new File(dir, updater.tempFileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This stays -1 when the server sends no length, which turns off the progress messages
            // below.
            updater.contentLength = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                int lastPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (updater.contentLength > 0) {
                        // done is a long, so done * 100 does not overflow on large files;
                        // 5,242,880 of 10,485,760 bytes gives 50.
                        int percent = (int) (done * 100 / updater.contentLength);
                        // A message goes out only when the percent changes. A 10,485,760-byte file
                        // takes at least 1,280 reads of up to 8,192 bytes but sends at most 101
                        // messages.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            AppUpdater.handler.obtainMessage(MSG_PROGRESS, percent, 0).sendToTarget();
                        }
                    }
                }
            }
            File apk = new File(dir, updater.apkFileName);
            // The old apk is removed first so the finished temp file can take its name; the
            // rename's result becomes the task's result.
            apk.delete();
            return temp.renameTo(apk);
        } catch (IOException e) {
            LogUtil.log("ApkDownloadTask", e.toString());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean complete) {
        // A cancelled task gets onCancelled instead of this method.
        if (complete) {
            updater.progressDialog.dismiss();
            updater.installApk();
        } else {
            AppUpdater.handler.sendEmptyMessage(MSG_FAILED);
        }
    }
}
