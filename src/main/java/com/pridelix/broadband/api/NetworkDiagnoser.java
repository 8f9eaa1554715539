/*
 * Runs network checks for an IndicatorInfo and reports each in an IndicatorDiagnoseResult: result
 * 0 when every check passes, 1 when a threshold is missed or the download fails, and -1 for a
 * malformed parameter count or an exception in the connect and ping checks. diagnoseConnect times
 * DNS lookups, the two ping methods run the system ping and parse its summary lines, and
 * diagnoseDownload measures throughput. The download test runs download on its own thread through
 * DownloadTaskRunnable while the caller samples the static counters once a second. The volatile
 * flag and the class lock coordinate the two threads, and because that state is static, two
 * download tests must not run at once.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorShell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetworkDiagnoser extends BaseRepository {
    /**
     * Bytes read since the last one-second sample, whatever the name says. download adds each
     * chunk length, and diagnoseDownload reads and zeroes it under the class lock.
     */
    private static float downloadedKb;
    /**
     * Seconds sampled for the current URL. It is reset for each URL and divides that URL's summed
     * speed.
     */
    private static int elapsedSeconds = 0;
    /**
     * Sum of every one-second speed sample, in KB/s, across the URLs of one diagnoseDownload call.
     */
    private static float totalSpeed = 0.0f;
    /**
     * Seconds added up only from URLs that passed the per-URL check. It divides totalSpeed.
     */
    private static int totalSeconds = 0;
    /**
     * Cross-thread stop signal. The sampler clears it at the time limit, and download clears it
     * when it ends or fails. It is volatile so that each thread sees the other's write.
     */
    private static volatile boolean downloading = true;

    /**
     * 连通性（域名解析）
     * param 域名列表
     */
    public static IndicatorDiagnoseResult diagnoseConnect(IndicatorInfo _info) {
        // A null info gives null rather than a result object.
        if (_info == null) {
            return null;
        }
        IndicatorShell _shellInfo = IndicatorShell.parse(_info.shell);
        IndicatorDiagnoseResult _result = new IndicatorDiagnoseResult();
        _result.indicatorKey = _info.indicatorKey;
        _result.groupId = _info.groupId;
        _result.log = "\n" + "action = " + _shellInfo.action + "\n";
        // testParameter must hold exactly two space-separated integers, the first being the lookup
        // limit in ms; "200 4" gives 200 ms. Non-numeric tokens throw from the method, since
        // parsing sits outside the try.
        String[] _threshold = _shellInfo.testParameter.split(" ");
        if (_threshold.length != 2) {
            _result.result = -1;
            return _result;
        }
        int maxDNSTime = Integer.parseInt(_threshold[0]);
        int _pingNum = Integer.parseInt(_threshold[1]);
        // Domains are resolved in order. The first lookup slower than the limit returns 1, and the
        // first that throws (for example an unknown host) returns -1, so later domains are not
        // tried. An empty param list returns 0.
        for (String _domain : _info.param) {
            try {
                long _sTime = System.currentTimeMillis();
                InetAddress.getByName(_domain).getHostAddress();
                // Wall-clock time of the lookup; 250 ms against a 200 ms limit fails.
                int costDNSTime = (int) (System.currentTimeMillis() - _sTime);
                if (costDNSTime > maxDNSTime) {
                    _result.result = 1;
                    return _result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                _result.result = -1;
                return _result;
            }
        }

        _result.result = 0;
        return _result;
    }

    /**
     * ping丢包率
     * param 主机列表
     */
    public static IndicatorDiagnoseResult diagnosePing(IndicatorInfo _info, IndicatorShell _shellInfo) {
        // Unlike diagnoseConnect, the parsed shell info comes from the caller, and it must be
        // non-null.
        if (_info == null) {
            return null;
        }
        IndicatorDiagnoseResult _result = new IndicatorDiagnoseResult();
        _result.indicatorKey = _info.indicatorKey;
        _result.groupId = _info.groupId;
        _result.log = "\n" + "action = " + _shellInfo.action + "\n";
        // Four values: ping count, max delay ms, max jitter ms, max loss %. For example, "4 1000
        // 50 20" builds "ping -c 4 -W 1.0 ", so 1000 ms becomes a 1.0 second wait for each reply.
        String[] _threshold = _shellInfo.testParameter.split(" ");
        // Any other token count gives -1, including the count from a doubled space, because
        // split(" ") then yields an empty token. Non-numeric tokens throw out of the method
        // instead.
        if (_threshold.length != 4) {
            _result.result = -1;
            return _result;
        }
        String _cmd = "ping -c " + Integer.parseInt(_threshold[0]) + " -W "
                + Integer.parseInt(_threshold[1]) / 1000f + " ";
        //  最大网络延时
        int maxDelay = Integer.parseInt(_threshold[1]);
        // 最大网络抖动
        int maxDither = Integer.parseInt(_threshold[2]);
        // 最大丢包率
        int maxPackageLossRate = Integer.parseInt(_threshold[3]);
        Process process = null;
        BufferedReader line = null;
        String min = null;
        String max = null;
        String avg = null;
        String packageLossRate = null;
        // Each host gets a fresh ping process. The first host that breaks any threshold ends the
        // method, and the finally block closes the reader and destroys the process for every host,
        // including one left on an early return.
        for (String _domain : _info.param) {
            try {
                process = startPing(_cmd, _domain);
                _result.log += "\n" + _cmd + _domain + "\n";
                line = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String content = line.readLine();
                // No output at all counts as a network failure (1), not a parameter error.
                if (content == null) {
                    _result.log += "Error: network interruption" + "\n";
                    _result.result = 1;
                    return _result;
                }
                while (true) {
                    _result.log += content + "\n";
                    // For "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms", the text between the
                    // 19-character marker and the space before "ms" splits into min 10.1, avg 12.3
                    // and max 15.0.
                    if (content.contains("min/avg/max/mdev = ")) {
                        int startIndex = content.indexOf("min/avg/max/mdev = ");
                        int endIndex = content.indexOf("ms");
                        String[] times = content.substring(startIndex + 19, endIndex - 1).split("/");
                        min = times[0];
                        avg = times[1];
                        max = times[2];
                        float minPing = Float.parseFloat(min);
                        float avgPing = Float.parseFloat(avg);
                        float maxPing = Float.parseFloat(max);
                        // avg is compared with the same millisecond value used for -W, so with a
                        // limit of 1000 an average of 12.3 passes. Jitter is max minus min, 15.0 -
                        // 10.1 = 4.9 in the example, and it is checked against the third value.
                        if (avgPing > maxDelay) {
                            _result.result = 1;
                            return _result;
                        }
                        float dither = maxPing - minPing;
                        if (dither > maxDither) {
                            _result.result = 1;
                            return _result;
                        }

                    }
                    if (content.contains("packet loss")) {
                        // From "4 packets transmitted, 3 received, 25% packet loss", this takes
                        // the text between the last ", " before the first "%" and that "%",
                        // which gives 25. Loss equal to the limit already fails.
                        int endIndex = content.indexOf("%");
                        int startIndex = content.lastIndexOf(", ", endIndex);
                        packageLossRate = content.substring(startIndex + 2, endIndex);
                        long packageLossRateL = Integer.parseInt(packageLossRate);
                        if (packageLossRateL >= maxPackageLossRate) {
                            _result.result = 1;
                            return _result;
                        }
                    }

                    // Reading goes on until ping closes its output, so each host takes as long as
                    // ping runs.
                    content = line.readLine();
                    if (content == null) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a host refused by startPing or a line that fails to
                // parse, gives -1.
                e.printStackTrace();
                _result.result = -1;
                return _result;
            } finally {
                closePing(line, process);
            }
        }
        // Reached when every host produced output and none broke a threshold. A host whose output
        // lacks both the summary line and the loss line still passes.
        _result.result = 0;
        return _result;
    }

    /**
     * 对指定主机进行 ping 测试
     */
    public static IndicatorDiagnoseResult diagnosePingHost(IndicatorInfo _info, IndicatorShell _shellInfo, String host) {
        // Applies the same parsing and thresholds as diagnosePing to one given host instead of the
        // param list. info supplies only the key and group.
        if (_info == null) {
            return null;
        }
        IndicatorDiagnoseResult _result = new IndicatorDiagnoseResult();
        _result.indicatorKey = _info.indicatorKey;
        _result.groupId = _info.groupId;
        _result.log = "\n" + "action = " + _shellInfo.action + "\n";
        String[] _threshold = _shellInfo.testParameter.split(" ");
        if (_threshold.length != 4) {
            _result.result = -1;
            return _result;
        }
        String _cmd = "ping -c " + Integer.parseInt(_threshold[0]) + " -W "
                + Integer.parseInt(_threshold[1]) / 1000f + " ";
        //  最大网络延时
        int maxDelay = Integer.parseInt(_threshold[1]);
        // 最大网络抖动
        int maxDither = Integer.parseInt(_threshold[2]);
        // 最大丢包率
        int maxPackageLossRate = Integer.parseInt(_threshold[3]);
        Process process = null;
        BufferedReader line = null;
        String min = null;
        String max = null;
        String avg = null;
        String packageLossRate = null;
        try {
            process = startPing(_cmd, host);
            _result.log += "\n" + _cmd + host + "\n";
            line = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String content = line.readLine();
            // An empty first read counts as a network failure (1), as in diagnosePing.
            if (content == null) {
                _result.log += "Error: network interruption" + "\n";
                _result.result = 1;
                return _result;
            }
            while (true) {
                _result.log += content + "\n";
                if (content.contains("min/avg/max/mdev = ")) {
                    int startIndex = content.indexOf("min/avg/max/mdev = ");
                    int endIndex = content.indexOf("ms");
                    String[] times = content.substring(startIndex + 19, endIndex - 1).split("/");
                    min = times[0];
                    avg = times[1];
                    max = times[2];
                    float minPing = Float.parseFloat(min);
                    float avgPing = Float.parseFloat(avg);
                    float maxPing = Float.parseFloat(max);
                    if (avgPing > maxDelay) {
                        _result.result = 1;
                        return _result;
                    }
                    float dither = maxPing - minPing;
                    if (dither > maxDither) {
                        _result.result = 1;
                        return _result;
                    }
                }
                if (content.contains("packet loss")) {
                    int endIndex = content.indexOf("%");
                    int startIndex = content.lastIndexOf(", ", endIndex);
                    packageLossRate = content.substring(startIndex + 2, endIndex);
                    long packageLossRateL = Integer.parseInt(packageLossRate);
                    if (packageLossRateL >= maxPackageLossRate) {
                        _result.result = 1;
                        return _result;
                    }
                }

                content = line.readLine();
                if (content == null) {
                    break;
                }
            }
        } catch (Exception e) {
            // Exceptions, including a host refused by startPing, give -1.
            e.printStackTrace();
            _result.result = -1;
            return _result;
        } finally {
            closePing(line, process);
        }
        // Passing needs output with no broken threshold.
        _result.result = 0;
        return _result;
    }

    /**
     * A null or blank host, or a host beginning with "-", is refused with IOException, so a host
     * value is never passed to ping as an option. Both ping methods turn that exception into -1.
     */
    private static Process startPing(String _cmd, String host) throws IOException {
        String _host = host == null ? "" : host.trim();
        if (_host.isEmpty() || _host.startsWith("-")) {
            throw new IOException("invalid host: " + host);
        }
        // Runs as an argument array, not a shell line. "ping -c 4 -W 1.0 " plus "example.com"
        // becomes [ping, -c, 4, -W, 1.0, example.com].
        String[] _base = _cmd.trim().split(" ");
        String[] _args = Arrays.copyOf(_base, _base.length + 1);
        _args[_base.length] = _host;
        return Runtime.getRuntime().exec(_args);
    }

    /**
     * Tolerates nulls so it can run from finally even when startPing threw before the reader
     * existed. Destroying the process stops a ping still running after an early return.
     */
    private static void closePing(BufferedReader reader, Process process) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * 下载指定地址的文件，并累计已下载的字节数
     */
    public static void download(String url) throws IOException {
        InputStream input = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet get = new HttpGet(url);
            HttpResponse response = httpClient.execute(get);
            HttpEntity entity = null;
            entity = response.getEntity();
            // Only status 200 is read. Any other status ends with zero bytes counted, and the
            // sampler sees only the flag dropping.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                input = entity.getContent();
                byte[] buff = new byte[2 * 1024];
                int len = -1;
                // The sampler clears downloading at the time limit, which ends the read here.
                while (downloading && (len = input.read(buff)) != -1) {
                    synchronized (NetworkDiagnoser.class) {
                        downloadedKb += len;
                    }
                }
                if (!downloading) {
                    // Stopped at the time limit: the rest is dropped rather than read by close.
                    get.abort();
                    // Clearing input keeps the finally block from closing the aborted stream.
                    input = null;
                }
            }
        } finally {
            // 结束下载，通知测速循环停止
            downloading = false;
            if (input != null) {
                input.close();
            }
            if (httpClient != null) {
                // Releases the connections of this one-off client.
                httpClient.getConnectionManager().shutdown();
            }
            System.gc();
        }
    }

    /**
     * 下载测试
     * param 下载地址列表
     */
    public static IndicatorDiagnoseResult diagnoseDownload(IndicatorInfo _info) {
        if (_info == null) {
            return null;
        }
        // The totals are static, so each call resets them first; the per-URL counters are reset
        // inside the loop.
        totalSeconds = 0;
        totalSpeed = 0.0f;
        IndicatorShell _shellInfo = IndicatorShell.parse(_info.shell);
        IndicatorDiagnoseResult _result = new IndicatorDiagnoseResult();
        _result.indicatorKey = _info.indicatorKey;
        _result.groupId = _info.groupId;
        _result.log = "\n" + "action = " + _shellInfo.action + "\n";
        // Three values: time limit in ms, per-URL minimum KB/s and overall minimum KB/s. "10000
        // 100 200" gives a 10 s limit, and integer division turns 1500 into 1 s.
        String[] _threshold = _shellInfo.testParameter.split(" ");
        if (_threshold.length != 3) {
            _result.result = -1;
            return _result;
        }
        // s
        int maxDownTestTime = Integer.parseInt(_threshold[0]) / 1000;
        // k/s
        int singleDownTestSpeedThreshold = Integer.parseInt(_threshold[1]);
        // k/s
        int totalDownTestSpeedThreshold = Integer.parseInt(_threshold[2]);
        // URLs are tested one after another. The first one that times out, fails in the worker or
        // falls below the per-URL minimum returns 1 at once.
        for (String _url : _info.param) {
            _result.log += "download = " + _url + "\n";

            //下载文件
            downloadedKb = 0.0f;
            elapsedSeconds = 0;
            Thread previewThread = null;
            // Set before the thread starts so that the worker's read loop runs.
            downloading = true;
            _result.result = 0;
            // The worker shares _result and may write its log and result on failure, so this
            // thread also locks _result when it appends a sample.
            previewThread = new Thread(DownloadTaskRunnable.create(_url, _result));
            previewThread.start();
            int speed = 0;
            // 每秒统计一次下载速度
            do {
                try {
                    Thread.sleep(1000);
                    float currentSpeed;
                    synchronized (NetworkDiagnoser.class) {
                        // Bytes since the last sample, divided by 1024 and rounded to one decimal,
                        // give KB. For example, 51200 bytes becomes 50.0. Reading and zeroing
                        // happen under the same lock as the increment in download.
                        currentSpeed = Math.round(downloadedKb / 1024f * 10) / 10f;
                        downloadedKb = 0;
                    }
                    elapsedSeconds++;
                    // speed is an int, so the compound add truncates each sample (50.7 adds 50);
                    // totalSpeed keeps the fraction.
                    speed += currentSpeed;
                    synchronized (_result) {
                        _result.log += elapsedSeconds + " speed = " + currentSpeed + " k/s \n";
                    }

                    totalSpeed += currentSpeed;
                    // s
                    if (elapsedSeconds > maxDownTestTime) {
                        downloading = false;
                        // The download thread must end before returning, or it clears the flag
                        // of a later test.
                        previewThread.join();
                        _result.log += "\ncostTime = " + elapsedSeconds + " s \n";
                        _result.result = 1;
                        return _result;
                    }
                } catch (Exception e) {
                    // An interruption is only printed, and the loop then keeps sampling while the
                    // flag is set.
                    e.printStackTrace();
                }
            } while (downloading);
            downloading = false;
            try {
                previewThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A 1 here comes from downloadQuietly after an exception in the worker.
            if (_result.result == 1) {
                return _result;
            }
            // Integer average over this URL's samples: 300 over 3 s gives 100. elapsedSeconds is
            // at least 1, because the do loop samples once before it tests the flag.
            _result.log += "\navgSpeed = " + speed / elapsedSeconds + " k/s \n";

            // k/s
            if (speed / elapsedSeconds < singleDownTestSpeedThreshold) {
                _result.result = 1;
                return _result;
            }
            // Only URLs that passed add their seconds to the overall total.
            totalSeconds += elapsedSeconds;
        }
        // k/s
        float totalAvgSpeed = totalSpeed / totalSeconds;
        _result.log += "\n----downTest completed----\n" + "totalAvgSpeed = " + totalAvgSpeed + " k/s \n";

        if (totalAvgSpeed < totalDownTestSpeedThreshold) {
            _result.result = 1;
            return _result;
        }

        _result.result = 0;
        return _result;
    }

    /**
     * Runs download on the worker thread. Any exception is logged into the shared result and sets
     * it to 1 under the result lock that the sampler also uses. download's finally has already
     * cleared the flag by then.
     */
    static void downloadQuietly(String _url, IndicatorDiagnoseResult _result) {
        try {
            download(_url);
        } catch (Exception e) {
            synchronized (_result) {
                _result.log += " network interrupt " + "\n";
                _result.result = 1;
            }
        }
    }
}
