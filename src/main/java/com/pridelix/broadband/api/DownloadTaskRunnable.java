/*
 * Carries one download URL and the shared result object to a background thread. Running it calls
 * NetworkDiagnoser.downloadQuietly, which records a failure in that result instead of throwing.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;

final class DownloadTaskRunnable implements Runnable {

    private final String url;
    private final IndicatorDiagnoseResult result;

    private DownloadTaskRunnable(String url, IndicatorDiagnoseResult result) {
        this.url = url;
        this.result = result;
    }

    public static Runnable create(String url, IndicatorDiagnoseResult result) {
        return new DownloadTaskRunnable(url, result);
    }

    @Override
    public void run() {
        NetworkDiagnoser.downloadQuietly(url, result);
    }

}
