/*
 * Measures throughput and latency on background threads: download and upload workers add the bytes
 * they move to shared float totals, and a ping thread runs the system ping per address and
 * collects delays. Callers start a phase, poll the delta getters for the bytes moved since the
 * previous poll, then call the matching stop method, which shuts down the pool and sets a volatile
 * flag the worker loops check. Both start methods write the same executor field, so each stop
 * method shuts down whichever pool was started last. reset zeroes counters and flags before a new
 * run.
 */
package com.pridelix.broadband.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.ShellCommandRunner;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SpeedTester extends BaseRepository {
    private ScheduledThreadPoolExecutor executor;
    /**
     * Each parsed ping delay in milliseconds is set here; reset replaces this object, so observers
     * of the old one receive no further delays.
     */
    public ObservableValue<Float> delays = new ObservableValue<>();

    private float downloadBytes = 0;
    /**
     * The last* fields hold the totals seen at the previous delta call.
     */
    private float lastDownloadBytes = 0;
    private float uploadBytes = 0;
    private float lastUploadBytes = 0;
    private volatile boolean stopUpload = false;
    private volatile boolean stopDownload = false;
    volatile boolean stopPing = false;
    int pingSuccess = 0;            //ping通的次数
    int pingCount = 0;              //ping的总次数
    int delaySum = 0;               //总的delay;

    /**
     * Input is KB/s; above 1024 it is shown in MB/s with one decimal, so 1536 gives 1536/1024*10 =
     * 15, rounded, then /10 = "1.5MB/s", while 512.6 gives "513KB/s" and exactly 1024 stays
     * "1024KB/s".
     */
    public static String formatSpeed(float speed) {
        if (speed > 1024) {
            return Math.round(speed / 1024 * 10) / 10f + "MB/s";
        } else {
            return Math.round(speed) + "KB/s";
        }
    }

    /**
     * Synchronized because several upload workers add at once; a plain += from different threads
     * could lose updates.
     */
    private synchronized void addUploadBytes(int uploadLoad) {
        this.uploadBytes += uploadLoad;
    }

    /**
     * Reads the URL in chunks of up to length bytes and adds the bytes each read returned. When
     * the stream ends it starts again, until stopDownload is set.
     */
    final void downloadUrl(String urlString, int length) {
        do {
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                byte[] buffer = new byte[length];
                // A non-200 response reads nothing and, unless stopped, the do-while reconnects
                // straight away.
                if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                    is = conn.getInputStream();
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        addDownloadBytes(read);
                        // Checked after every chunk, so a stop takes effect within one read; the
                        // return still runs the finally block that closes the stream.
                        if (stopDownload) {
                            return;
                        }
                    }
                }
                // keep downloading until stopped
            } catch (IOException e) {
                // Any I/O error ends this worker for good; bytes already counted stay in the
                // total.
                e.printStackTrace();
                return;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } while (!stopDownload);
    }

    private void uploadMultipart(String urlString, int length, Context context) {
        do {
            HttpURLConnection conn = null;
            DataOutputStream dos = null;
            InputStream is = null;
            String boundary = "*****";
            try {
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                dos = new DataOutputStream(conn.getOutputStream());

                byte[] buffer = new byte[length];

                if (context != null) {
                    AssetManager am = context.getAssets();
                    is = am.open("begin_manager_router_top.png");
                    while (is.read(buffer) != -1) {
                        dos.write(buffer);
                        if (stopUpload) {
                            // getResponseCode completes the request, and bytes are counted only on
                            // a 200, so a rejected upload adds nothing; with length 4096 and three
                            // writes, 12288 is added.
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                addUploadBytes(dos.size());
                            }
                            return;
                        }
                    }
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        addUploadBytes(dos.size());
                    }
                    // keep uploading until stopped
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including opening the asset, ends this worker for good.
                return;
            } finally {
                try {
                    if (is != null) is.close();
                    if (dos != null) dos.close();
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } while (context != null && !stopUpload);
    }

    private synchronized void addDownloadBytes(int downloadLoad) {
        this.downloadBytes += downloadLoad;
    }

    /**
     * delays gets a new object here, so anything still observing the previous one stops receiving
     * ping delays.
     */
    public void reset() {
        downloadBytes = 0;
        lastDownloadBytes = 0;
        uploadBytes = 0;
        lastUploadBytes = 0;
        stopUpload = false;
        stopDownload = false;
        delays = new ObservableValue<>();
        stopPing = false;
        pingSuccess = 0;
        pingCount = 0;
        delaySum = 0;
    }

    /**
     * Runs on one new thread, pinging each address pingCount times in order; the parameter shadows
     * the field, so the running attempt count is written as SpeedTester.this.pingCount.
     */
    public void startPing(final int pingCount, int length, final ArrayList<String> addresses) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String address : addresses) {
                    for (int i = 0; i < pingCount; i++) {
                        BufferedReader bufferedReader = null;

                        try {
                            // -c 1 sends one packet and -w 1 gives the command a one-second
                            // deadline, so each attempt is short.
                            String command = "/system/bin/ping -c 1 -w 1 " + address;
                            LogUtil.log(tag, command);
                            List<String> result = ShellCommandRunner.execute(command);
                            // Checked after each command and each output line, so a stop takes
                            // effect within about one ping.
                            if (stopPing) {
                                return;
                            }
                            for (String msg : result) {
                                if (stopPing) {
                                    return;
                                }
                                // Reads the integer part of the average from the summary line: for
                                // "rtt min/avg/max/mdev = 12.345/15.678/20.1/2.3 ms" the first "/"
                                // at or after index 20 is at 29, the next "." at 32, giving "15";
                                // the slashes before index 20 are skipped.
                                if (msg.contains("avg")) {
                                    int begin = msg.indexOf("/", 20);
                                    int end = msg.indexOf(".", begin);
                                    delaySum += Integer.parseInt(msg.substring(begin + 1, end));
                                    delays.setValue((float) Integer.parseInt(msg.substring(begin + 1, end)));
                                    LogUtil.log(tag, delaySum + "");
                                    pingSuccess++;
                                }
                            }
                            // Counted for every completed command, even one with no avg line, so
                            // loss is (attempts - successes) * 100 / attempts; 10 attempts with 8
                            // successes gives 20%.
                            SpeedTester.this.pingCount++;

                            LogUtil.log("BroadbandMeasure2Fragment", "第" + SpeedTester.this.pingCount + "次总的delay:" + (delaySum / (pingSuccess == 0 ? 1 : pingSuccess)));
                            LogUtil.log("BroadbandMeasure2Fragment", "第" + SpeedTester.this.pingCount + "次总的lost百分比:" + ((SpeedTester.this.pingCount - pingSuccess) * 100 / SpeedTester.this.pingCount) + "%");

                        } catch (Exception e) {
                            LogUtil.log(tag, e.toString());
                            e.printStackTrace();
                        } finally {
                            if (bufferedReader != null) {
                                try {
                                    bufferedReader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Worker i downloads urls.get(i), so urls needs at least downloadLoad entries; count is the
     * read chunk size in bytes.
     */
    public void startDownload(final int downloadLoad, int count, final ArrayList<String> urls) {
        executor = new ScheduledThreadPoolExecutor(downloadLoad);
        for (int i = 0; i < downloadLoad; i++) {
            final int finalI = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadUrl(urls.get(finalI), count);
                }
            });
        }
    }

    /**
     * shutdownNow interrupts the workers, but a read blocked on a classic socket stream is not
     * necessarily ended by that, so the flag also stops each loop at its next check.
     */
    public void stopDownloadTasks() {
        if (executor != null) {
            executor.shutdownNow();
        }
        stopDownload = true;
    }

    /**
     * Same shape as startDownload: worker i uploads to urls.get(i) in chunks of count bytes, and
     * the executor field is replaced.
     */
    public void startUpload(final int uploadLoad, int count, final ArrayList<String> urls, final Context context) {
        executor = new ScheduledThreadPoolExecutor(uploadLoad);
        for (int i = 0; i < uploadLoad; i++) {
            final int finalI = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    uploadMultipart(urls.get(finalI), count, context);
                }
            });
        }
    }

    public void stopUploadTasks() {
        if (executor != null) {
            executor.shutdownNow();
        }
        stopUpload = true;
    }

    public void stopPing() {
        this.stopPing = true;
    }

    /**
     * Returns bytes sent since the previous call; polling at a fixed interval and dividing by it
     * gives a rate, e.g. totals of 5000 then 8000 give 3000.
     */
    public float getUploadDelta() {
        float ret = this.uploadBytes - lastUploadBytes;
        this.lastUploadBytes = uploadBytes;
        Log.i(tag, "" + ret);
        return ret;
    }

    public float getDownloadDelta() {
        float ret = this.downloadBytes - lastDownloadBytes;
        this.lastDownloadBytes = downloadBytes;
        Log.i(tag, "" + ret);
        return ret;
    }

    public float getUploadBytes() {
        return uploadBytes;
    }

    public float getDownloadBytes() {
        return downloadBytes;
    }

    /**
     * Returns the average delay over successful pings and the loss percentage, both
     * integer-divided: delaySum 150, 10 successes, 12 attempts gives [15, 16]. With no attempts
     * pingCount is forced to 1, giving [0, 100].
     */
    public ArrayList<Integer> getPingResult() {
        ArrayList<Integer> ret = new ArrayList<>();
        if (pingCount == 0) {
            pingCount = 1;
        }
        ret.add(delaySum / (pingSuccess == 0 ? 1 : pingSuccess));
        ret.add((pingCount - pingSuccess) * 100 / pingCount);
        return ret;
    }
}
