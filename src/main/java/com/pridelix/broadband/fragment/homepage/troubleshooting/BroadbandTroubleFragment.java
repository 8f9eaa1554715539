/*
 * Runs a step-by-step home network diagnosis and offers trouble reporting and report-progress
 * lookup. startSmartDiagnose loads an ordered indicator list from VmsApiClient, or from the
 * NetUserApp cache when the server list is empty or the request fails, then calls runStep. runStep
 * dispatches each step on its shell action to a start*Test method. Each test runs off the main
 * thread and, when done on the main thread, appends to diagnoseLog.detail, increments
 * completedStepIndex and calls runStep again, until a "diagnose_result" step grades the run. A
 * Handler-driven runnable animates radarView toward a target rate. Login-gated actions reuse
 * request codes 3 to 6 so onActivityResult can resume them after login.
 */
package com.pridelix.broadband.fragment.homepage.troubleshooting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.UserSession;
import com.pridelix.broadband.activity.homepage.troubleshooting.AccountCheckResultActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.BroadbandTroubleActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleDetailsActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleListActivity;
import com.pridelix.broadband.activity.homepage.troubleshooting.TroubleReportActivity;
import com.pridelix.broadband.activity.login.LoginAllActivity;
import com.pridelix.broadband.api.NetworkDiagnoser;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.AccountStatus;
import com.pridelix.broadband.module.entities.HasNewHandleProgressInfo;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseTotalResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorResult;
import com.pridelix.broadband.module.entities.IndicatorShell;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DateUtil;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.NetworkTypeUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.RadarView;
import com.pridelix.broadband.view.SmartDiagnoseProgressLayout;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 宽带故障诊断Fragment
 */
public class BroadbandTroubleFragment extends MyBaseFragment {

    /**
     * Toast text shown by openHandleProgress when no progress info has loaded or reportCount is 0.
     */
    private final String noReportText = "您没有提报故障单";
    /**
     * Holds only the latest test or indicator subscription; each start method overwrites it.
     * resetDiagnose and onDestroyView unsubscribe it, which cancels whichever test is in flight.
     * The account and handle-progress requests are not stored here, so they are not cancelled
     * through it.
     */
    private Subscription subscription;
    /**
     * Ordered diagnosis steps indexed by runStep. Set by startSmartDiagnose from the server or the
     * cache, and emptied in place by resetDiagnose.
     */
    ArrayList<IndicatorInfo> indicatorList;
    /**
     * Milliseconds between radar ticks, computed by setRadarProgress and read by radarTickRunnable
     * on every repost.
     */
    int radarStepDelay;
    /**
     * Rate the tick runnable climbs toward. It can be raised while a tick chain is already
     * running, and the running chain picks up the new value.
     */
    int radarTargetRate;
    /**
     * Last handle-progress response, or null until one arrives. openHandleProgress treats null
     * like a count of zero.
     */
    private HasNewHandleProgressInfo handleProgressInfo;
    /**
     * Accumulates one IndicatorDiagnoseResult per finished test in detail. The detail list is
     * created in onCreateView. showSmartResult fills in overallConclusion and time, and the whole
     * object is passed serialised to the report screen.
     */
    IndicatorDiagnoseTotalResult diagnoseLog = new IndicatorDiagnoseTotalResult();
    /**
     * Set true when a run starts. The top-bar back button reads it to decide between cancelling
     * the run and leaving the screen.
     */
    public boolean smartRunning = false;

    /**
     * Index in indicatorList of the step being run. Every test that completes and continues adds
     * one, and the retry and rerun paths set it back to 0.
     */
    int completedStepIndex = 0;
    /**
     * Cumulative radar target for the current step. runStep snaps the radar to this value before
     * adding the next share.
     */
    int progressValue = 0;
    /**
     * Share of the remaining radar range given to the current step; runStep also uses it to size
     * the animation time.
     */
    int progressStep = 0;

    /**
     * Handler bound to the looper of the thread that constructs the fragment; it posts radar ticks
     * to that thread.
     */
    Handler handler = new Handler();
    /**
     * True when no tick is queued. setRadarProgress checks it so that only one tick chain runs at
     * a time.
     */
    boolean radarStopped = true;
    /**
     * Advances radarView by one unit per tick and reposts itself after radarStepDelay. It stops
     * once radarTargetRate is reached or when radarStopped has been set from outside.
     */
    private Runnable radarTickRunnable = new Runnable() {
        @Override
        public void run() {
            // Both checks are needed: the rate check ends the chain at the target, and the flag
            // lets setRadarProgress(…, 0) end it early even if one tick is still queued.
            if (radarTargetRate > radarView.rate && !radarStopped) {
                radarView.incrementRate();
                handler.postDelayed(this, radarStepDelay);
                radarStopped = false;
            } else {
                radarStopped = true;
            }
        }
    };

    // duration 为 0 时直接设置进度，否则在 duration 毫秒内逐步推进到目标进度
    private synchronized void setRadarProgress(int progress, int duration) {
        // The direct path removes any queued tick first; otherwise a pending tick could keep
        // moving the rate after it is set here.
        if (duration == 0) {
            if (handler != null) {
                handler.removeCallbacks(radarTickRunnable);
                radarStopped = true;
            }
            radarView.setRadarRate(progress);
        } else {
            // The delay spreads the duration evenly over the units to climb. For example, duration
            // 2000, progress 40 and a current rate of 20 give 2000 / 20 = 100 ms per tick. Callers
            // must pass a progress different from radarView.rate, because the difference is the
            // divisor.
            radarTargetRate = progress;
            radarStepDelay = duration / (progress - radarView.rate);
            // A new chain is posted only when none is queued; a running chain reads the new target
            // and delay on its next tick.
            if (radarStopped) {
                radarStopped = false;
                handler.postDelayed(radarTickRunnable, radarStepDelay);
            }
        }
    }

    /**
     * Runs the step at stepIndex. An index outside the list does nothing, which is how a run
     * without a final result step simply stops.
     */
    private void runStep(int stepIndex) {
        if (stepIndex >= 0 && stepIndex < indicatorList.size()) {
            // Snaps the radar to the previous cumulative value, cancelling any animation still
            // running from the step before.
            setRadarProgress(progressValue, 0);
            IndicatorInfo indicator = indicatorList.get(stepIndex);
            // The "diagnose_result" step ends the run: the radar jumps to 100 and the gathered
            // results are graded.
            if ("diagnose_result".equals(indicator.indicatorKey)) {
                setRadarProgress(100, 0);
                showSmartResult(indicator);
            } else {
                IndicatorShell shell;
                // If the shell cannot be parsed, or parses to null, the step is skipped and
                // nothing is added to diagnoseLog.
                try {
                    shell = IndicatorShell.parse(indicator.shell);
                } catch (Exception e) {
                    completedStepIndex += 1;
                    runStep(completedStepIndex);
                    return;
                }
                if (shell == null) {
                    completedStepIndex += 1;
                    runStep(completedStepIndex);
                } else {
                    // Splits the range still left below 99 over the steps after this one. For
                    // example, rate 20, six steps and completedStepIndex 1 give (99 − 20) / (6 − 1
                    // − 1) = 19, so the target becomes progressValue + 19 and is animated over 19
                    // × 500 = 9500 ms. The divisor is non-zero as long as a step with a shell is
                    // not last in the list.
                    progressStep = (99 - radarView.rate) / (indicatorList.size() - completedStepIndex - 1);
                    progressValue += progressStep;
                    setRadarProgress(progressValue, progressStep * 500);
                    // Dispatches on the shell's action. An action matching none of these branches
                    // starts no test, so completedStepIndex is never advanced and the run stays on
                    // this step.
                    if ("ping_test".equals(shell.action)) {
                        startPingTest(indicator);
                    } else if ("wifi_test".equals(shell.action)) {
                        startWifiTest(indicator);
                    } else if ("stable_ping_test".equals(shell.action)) {
                        startStablePingTest(indicator);
                    } else if ("dns_test".equals(shell.action)) {
                        startDnsTest(indicator);
                    } else if ("down_test".equals(shell.action)) {
                        startDownTest(indicator);
                    } else if ("web_test".equals(shell.action)) {
                        startWebTest(indicator);
                    }
                }
            }
        }
    }

    /**
     * Sum of page load times in the web test. It is cleared only by the rerun paths and
     * resetDiagnose, not at the start of each web test.
     */
    long totalCostTime = 0;
    /**
     * Written by the WebViewClient callbacks; each page's cost is the finish time minus the start
     * time.
     */
    long pageStartTime, pageFinishTime;

    /**
     * Web 测试
     *
     * @param indicator 测试指标
     */
    private synchronized void startWebTest(IndicatorInfo indicator) {
        // testParameter must hold three space-separated numbers. The first is the per-page limit
        // and the second the average limit, both compared against millisecond costs; the third is
        // not read.
        IndicatorShell shell = IndicatorShell.parse(indicator.shell);
        IndicatorDiagnoseResult result = new IndicatorDiagnoseResult();
        result.indicatorKey = indicator.indicatorKey;
        result.groupId = indicator.groupId;
        result.log = "action = " + shell.action + "\n";
        String parameter = shell.testParameter;
        final String[] t1t2t3 = parameter.split(" ");
        // A malformed parameter records result −1, shows the failure and moves on to the next
        // step, so the run continues.
        if (t1t2t3.length != 3) {
            result.result = -1; //检测出错
            diagnoseLog.detail.add(result);
            llTroubleSmartBody.showDownFailure();
            setRadarProgress(radarView.rate, 0);
            ToastUtil.showToast(getActivity(), "诊断指标出错");
            completedStepIndex = completedStepIndex + 1;
            runStep(completedStepIndex);
            return;
        }
        // Integer.parseInt throws NumberFormatException if either field is not an integer.
        final int t1 = Integer.parseInt(t1t2t3[0]);
        final int t2 = Integer.parseInt(t1t2t3[1]);

        // 依次加载各网页，记录加载耗时；上一页加载完成后再加载下一页
        final Iterator<String> pages = indicator.param.iterator();
        webView.getSettings().setJavaScriptEnabled(true);
        // A new client is set on each run because its callbacks capture this call's pages iterator
        // and result object.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page's start time overwrites the previous one, which is enough because
                // pages load one at a time.
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinishTime = System.currentTimeMillis();
                // For example, a start at 1000 and a finish at 1850 give 850 ms; with t1 = 800
                // this marks the whole step failed (1). A single slow page is enough.
                long costTime = pageFinishTime - pageStartTime;
                result.log += "costTime = " + costTime + " ms \n";
                totalCostTime += costTime;
                if (costTime > t1) {
                    result.result = 1;
                }
                // The next page is requested only from this callback, which keeps the loads
                // strictly sequential.
                if (pages.hasNext()) {
                    loadWebPage(pages.next(), result);
                } else {
                    finishWebTest(indicator, result, t2);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only written to the log; they do not set result or advance the
                // step themselves.
                super.onReceivedError(view, errorCode, description, failingUrl);
                result.log += "open web Error, errorCode = " + errorCode + " \n";
            }
        });
        // Starts the first page; an empty param list goes straight to finishWebTest.
        if (pages.hasNext()) {
            loadWebPage(pages.next(), result);
        } else {
            finishWebTest(indicator, result, t2);
        }
    }

    /**
     * Appends the URL to the log before loading, so each cost line that follows belongs to this
     * URL.
     */
    private void loadWebPage(String webPage, IndicatorDiagnoseResult result) {
        result.log += "url = " + webPage + " ";
        webView.loadUrl(webPage);
    }

    /**
     * Grades the web step and advances the run. The average divides the accumulated total by the
     * number of pages in param; for example, 3000 ms over 3 pages gives 1000, which fails when t2
     * is 900.
     */
    private void finishWebTest(IndicatorInfo indicator, IndicatorDiagnoseResult result, int t2) {
        long avgCostTime = totalCostTime / indicator.param.size();

        // A total of zero also fails, because it means no page load was timed.
        if (avgCostTime > t2 || totalCostTime == 0) {
            result.result = 1;
        }

        // Wraps the collected log with a header line and adds the average at the end.
        result.log = "\n-----WebTest Completed-----\n" + result.log + "avgCostTime = " + avgCostTime + " ms \n";
        diagnoseLog.detail.add(result);
        // Maps the result code to the step icon. A −1 also snaps the radar and shows a toast, but
        // the run still continues.
        if (result.result == 1) {
            llTroubleSmartBody.showDownFailure();
        } else if (result.result == 0) {
            llTroubleSmartBody.showDownSuccess();
        } else if (result.result == -1) {
            llTroubleSmartBody.showDownFailure();
            setRadarProgress(radarView.rate, 0);
            ToastUtil.showToast(getActivity(), "诊断指标出错");
        }
        completedStepIndex = completedStepIndex + 1;
        runStep(completedStepIndex);
    }

    /**
     * 下载测试
     */
    private synchronized void startDownTest(IndicatorInfo indicator) {
        // Shows the download step as in progress until the result arrives.
        llTroubleSmartBody.showDownProgress();

        // NetworkDiagnoser.diagnoseDownload runs on an io thread and its result is handled on the
        // main thread. This pipeline has no timeout, unlike the ping tests.
        subscription = Observable.just(indicator)
                .map(info -> diagnoseFallback(info))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this) {
                    // Typed handler reached through onNext. A null result records nothing and does
                    // not advance, so the run waits at this step.
                    public void onDownResult(IndicatorDiagnoseResult result) {
                        super.onNext(result);
                        if (result != null) {
                            diagnoseLog.detail.add(result);
                            if (result.result == 1) {
                                llTroubleSmartBody.showDownFailure();
                            } else if (result.result == 0) {
                                llTroubleSmartBody.showDownSuccess();
                            } else if (result.result == -1) {
                                llTroubleSmartBody.showDownFailure();
                                setRadarProgress(radarView.rate, 0);
                                ToastUtil.showToast(getActivity(), "诊断指标出错");
                            }
                            completedStepIndex = completedStepIndex + 1;
                            runStep(completedStepIndex);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onDownResult((IndicatorDiagnoseResult) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base subscriber; the step is not advanced.
                        super.onError(e);
                    }
                });
    }

    /**
     * Turns a key/value array such as {"userId", id} into the JSON argument string through
     * ParamSerializer.pairsToJson; used by checkAccount.
     */
    static String formatAccountArgs(final String[] parameters) {
        return new ParamSerializer().pairsToJson(parameters);
    }

    /**
     * Wraps VmsApiClient.hasNewHandleProcess; calling toString on a String returns the same
     * string.
     */
    static Observable<HasNewHandleProgressInfo> requestHandleProgress(final String args) {
        return VmsApiClient.hasNewHandleProcess(args.toString());
    }

    /**
     * dns 测试
     */
    private synchronized void startDnsTest(IndicatorInfo indicator) {
        // Shows the DNS step as in progress; NetworkDiagnoser.diagnoseConnect produces its result.
        llTroubleSmartBody.showDnsProgress();

        subscription = Observable.just(indicator)
                .map(info -> diagnoseBasic(info))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this) {
                    // Same result-code mapping as the download step, applied to the DNS icons; any
                    // non-null result advances the run.
                    public void onDnsResult(IndicatorDiagnoseResult result) {
                        super.onNext(result);
                        if (result != null) {
                            diagnoseLog.detail.add(result);
                            if (result.result == 1) {
                                llTroubleSmartBody.showDnsFailure();
                            } else if (result.result == 0) {
                                llTroubleSmartBody.showDnsSuccess();
                            } else if (result.result == -1) {
                                llTroubleSmartBody.showDnsFailure();
                                setRadarProgress(radarView.rate, 0);
                                ToastUtil.showToast(getActivity(), "诊断指标出错");
                            }
                            completedStepIndex = completedStepIndex + 1;
                            runStep(completedStepIndex);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onDnsResult((IndicatorDiagnoseResult) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Same serialisation as formatAccountArgs, used by checkAccountAndReport.
     */
    static String formatReportArgs(final String[] parameters) {
        return new ParamSerializer().pairsToJson(parameters);
    }

    /**
     * Builds the fallback result emitted when the Wi‑Fi test times out: it copies the key and
     * group, logs the key as the action and marks the step failed (1).
     */
    private static IndicatorDiagnoseResult markWifiTimeout(IndicatorInfo indicatorInfo, IndicatorDiagnoseResult idr) {
        idr.indicatorKey = indicatorInfo.indicatorKey;
        idr.groupId = indicatorInfo.groupId;
        idr.log = "\naction = " + indicatorInfo.indicatorKey + "\n";
        idr.log += "action is timeout";
        idr.result = 1;
        return idr;
    }

    /**
     * Account-status request used by checkAccount.
     */
    static Observable<AccountStatus> requestAccountStatus(final String args) {
        return VmsApiClient.getAccountStatus(args.toString());
    }

    /**
     * StablePingTest
     */
    private synchronized void startStablePingTest(IndicatorInfo indicator) {
        // Shows the stable-ping step as in progress before the parameters are checked.
        llTroubleSmartBody.showStablePingProgress();
        final IndicatorShell shell = IndicatorShell.parse(indicator.shell);
        String t5 = shell.testParameter;
        final String[] t1t2t3 = t5.split(" ");
        // Only a four-field parameter starts the test. With any other count nothing runs and the
        // step is never advanced.
        if (t1t2t3.length == 4) {
            int t1 = Integer.parseInt(t1t2t3[0]);
            int t2 = Integer.parseInt(t1t2t3[1]);
            // 超时时长（毫秒）
            int pingTestTimeout = 15000;
            // The window grows with every target. For example, t1 = 4, t2 = 1000 and three params
            // give 15000 + 4 × 1000 × 3 = 27000 ms.
            pingTestTimeout += (t1 * t2) * indicator.param.size();
            // NetworkDiagnoser.diagnosePing runs on an io thread. If it has not emitted before the
            // window ends, the timeout switches to a single markStablePingTimeout result, so the
            // step still completes as a failure.
            subscription = Observable.just(indicator)
                    .map(info -> diagnoseByShell(shell, info))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(pingTestTimeout, TimeUnit.MILLISECONDS, Observable.just(new IndicatorDiagnoseResult())
                            .map(idr -> markStablePingTimeout(indicator, idr))
                            .observeOn(AndroidSchedulers.mainThread()))
                    .subscribe(new FragmentResultSubscriber(this) {
                        // Same result-code mapping as the other non-blocking steps; any non-null
                        // result advances the run.
                        public void onStablePingResult(IndicatorDiagnoseResult result) {
                            super.onNext(result);
                            if (result != null) {
                                diagnoseLog.detail.add(result);
                                if (result.result == 1) {
                                    llTroubleSmartBody.showStablePingFailure();
                                } else if (result.result == 0) {
                                    llTroubleSmartBody.showStablePingSuccess();
                                } else if (result.result == -1) {
                                    llTroubleSmartBody.showStablePingFailure();
                                    setRadarProgress(radarView.rate, 0);
                                    ToastUtil.showToast(getActivity(), "诊断指标出错");
                                }
                                completedStepIndex = completedStepIndex + 1;
                                runStep(completedStepIndex);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onStablePingResult((IndicatorDiagnoseResult) o);
                        }
                    });
        }
    }

    /**
     * Serialises the {"broadbandUserId", id} pair for the handle-progress requests in
     * checkBroadbandAccount and onActivityResult.
     */
    static String formatHandleProgressArgs(final String[] parameters) {
        return new ParamSerializer().pairsToJson(parameters);
    }

    /**
     * Timeout fallback for the stable-ping test; it builds the same failed result as markTimeout.
     */
    static IndicatorDiagnoseResult markStablePingTimeout(IndicatorInfo indicatorInfo, IndicatorDiagnoseResult idr) {
        idr.indicatorKey = indicatorInfo.indicatorKey;
        idr.groupId = indicatorInfo.groupId;
        idr.log = "\naction = " + indicatorInfo.indicatorKey + "\n";
        idr.log += "action is timeout";
        idr.result = 1;
        return idr;
    }


    /**
     * WifiTest
     */
    private synchronized void startWifiTest(IndicatorInfo indicator) {
        // Shows the Wi‑Fi step as in progress. A failure in this step stops the run instead of
        // moving on.
        llTroubleSmartBody.showWifiProgress();
        NetworkUtil nu = new NetworkUtil(getActivity());
        final String routerAddress = nu.getGatewayAddress();
        // Without a gateway address no test is run: the step fails, the radar stops and the hint
        // button is wired to restart the whole run.
        if (routerAddress == null) {
            ToastUtil.showToast(getActivity(), "WIFI信号检测失败");
            llTroubleSmartBody.showWifiFailure();
            setRadarProgress(radarView.rate, 0);
            radarView.stopRadar();
            // The retry clears the counters, the log and the icons and calls runStep(0), so every
            // step runs again, not only this one.
            llTroubleSmartBody.getBtnSmartWifiHint().setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onViewClick(View v) {
                    super.onViewClick(v);
                    llTroubleSmartBody.hideWifiFailure();
                    llTroubleSmartBody.resetIcons();
                    llSmartResult.setVisibility(View.GONE);
                    radarView.setVisibility(View.VISIBLE);
                    radarView.setRadarRate(0);
                    radarView.startRadar();
                    progressValue = 0;
                    completedStepIndex = 0;
                    totalCostTime = 0;
                    diagnoseLog.detail.clear();
                    runStep(completedStepIndex);
                }
            });
        } else {
            IndicatorShell shell = IndicatorShell.parse(indicator.shell);
            String t5 = shell.testParameter;
            final String[] t1t2t3 = t5.split(" ");
            // Expects four space-separated fields and reads the first two. With any other count
            // nothing runs and the step stays pending.
            if (t1t2t3.length == 4) {
                int t1 = Integer.parseInt(t1t2t3[0]);
                int t2 = Integer.parseInt(t1t2t3[1]);

                int pingTestTimeout = 15000;
                // This window does not scale with param size because only the router address is
                // pinged. For example, t1 = 4 and t2 = 1000 give 19000 ms.
                pingTestTimeout += (t1 * t2);
                // NetworkDiagnoser.diagnosePingHost pings the gateway address on an io thread; a
                // timeout substitutes markWifiTimeout's failed result.
                subscription = Observable.just(routerAddress)
                        .map(address -> diagnoseIndicator(indicator, shell, address))
                        .onBackpressureBuffer()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(pingTestTimeout, TimeUnit.MILLISECONDS, Observable.just(new IndicatorDiagnoseResult())
                                .map(idr -> markWifiTimeout(indicator, idr))
                                .observeOn(AndroidSchedulers.mainThread()))
                        .subscribe(new FragmentResultSubscriber(this) {
                            public void onWifiResult(IndicatorDiagnoseResult result) {
                                super.onNext(result);
                                if (result != null) {
                                    diagnoseLog.detail.add(result);
                                    // A failure (1) halts the run with the same
                                    // restart-from-step-0 retry as the missing-gateway case.
                                    if (result.result == 1) {
                                        ToastUtil.showToast(getActivity(), "WIFI信号检测失败");
                                        llTroubleSmartBody.showWifiFailure();
                                        setRadarProgress(radarView.rate, 0);
                                        radarView.stopRadar();
                                        llTroubleSmartBody.getBtnSmartWifiHint().setOnClickListener(new ThrottledClickListener() {
                                            @Override
                                            public void onViewClick(View v) {
                                                super.onViewClick(v);
                                                llTroubleSmartBody.hideWifiFailure();
                                                llTroubleSmartBody.resetIcons();
                                                llSmartResult.setVisibility(View.GONE);
                                                radarView.setVisibility(View.VISIBLE);
                                                radarView.setRadarRate(0);
                                                radarView.startRadar();
                                                progressValue = 0;
                                                completedStepIndex = 0;
                                                totalCostTime = 0;
                                                diagnoseLog.detail.clear();
                                                runStep(completedStepIndex);
                                            }
                                        });
                                    } else if (result.result == 0) {
                                        llTroubleSmartBody.showWifiSuccess();
                                        completedStepIndex = completedStepIndex + 1;
                                        runStep(completedStepIndex);
                                    } else if (result.result == -1) {
                                        setRadarProgress(radarView.rate, 0);
                                        radarView.stopRadar();
                                        llTroubleSmartBody.showWifiFailure();
                                        ToastUtil.showToast(getActivity(), "诊断指标出错");
                                    }
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                onWifiResult((IndicatorDiagnoseResult) o);
                            }
                        });
            }
        }
    }

    /**
     * PingTest
     */
    private synchronized void startPingTest(IndicatorInfo indicator) {
        // Shows the ping step as in progress; like the Wi‑Fi step, only a success lets the run
        // continue.
        llTroubleSmartBody.showPingProgress();
        IndicatorShell shell = IndicatorShell.parse(indicator.shell);
        String t5 = shell.testParameter;
        final String[] t1t2t3 = t5.split(" ");
        if (t1t2t3.length == 4) {
            int t1 = Integer.parseInt(t1t2t3[0]);
            int t2 = Integer.parseInt(t1t2t3[1]);
            int pingTestTimeout = 15000;
            int numOfAction = indicator.param.size();
            // The window is 15000 ms plus t1 × t2 for each param. For example, 4 × 1000 × 2
            // targets gives 23000 ms.
            pingTestTimeout += (t1 * t2) * numOfAction;

            subscription = Observable.just(indicator)
                    .map(info -> diagnoseByShell(shell, info))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(pingTestTimeout, TimeUnit.MILLISECONDS, Observable.just(new IndicatorDiagnoseResult())
                            .map(idr -> markTimeout(indicator, idr))
                            .observeOn(AndroidSchedulers.mainThread()))
                    .subscribe(new FragmentResultSubscriber(this) {
                        // A failure (1) halts the run and wires the network hint button to an
                        // account check. A logged-out user goes to login with request code 5, and
                        // onActivityResult then calls checkAccount.
                        public void onPingResult(IndicatorDiagnoseResult result) {
                            super.onNext(result);
                            if (result != null) {
                                diagnoseLog.detail.add(result);
                                if (result.result == 1) {
                                    ToastUtil.showToast(getActivity(), "网络连接失败");
                                    setRadarProgress(radarView.rate, 0);
                                    radarView.stopRadar();
                                    llTroubleSmartBody.showPingFailure();
                                    llTroubleSmartBody.getBtnSmartNetworkHint().setOnClickListener(new ThrottledClickListener() {
                                        @Override
                                        public void onViewClick(View v) {
                                            super.onViewClick(v);
                                            if (!UserSession.isLoggedIn(getActivity())) {
                                                Intent intent = new Intent(getActivity(), LoginAllActivity.class);
                                                startActivityForResult(intent, 5);
                                            } else {
                                                checkAccount();
                                            }
                                        }
                                    });
                                } else if (result.result == 0) {
                                    llTroubleSmartBody.showPingSuccess();
                                    completedStepIndex = completedStepIndex + 1;
                                    runStep(completedStepIndex);
                                } else if (result.result == -1) {
                                    setRadarProgress(radarView.rate, 0);
                                    radarView.stopRadar();
                                    llTroubleSmartBody.showPingFailure();
                                    ToastUtil.showToast(getActivity(), "诊断指标出错");
                                }
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onPingResult((IndicatorDiagnoseResult) o);
                        }
                    });
        }
    }

    /**
     * Timeout fallback for the ping test: it copies the indicator's key and group into the result,
     * writes the key and a timeout note into the log, and marks the step failed (1).
     */
    static IndicatorDiagnoseResult markTimeout(IndicatorInfo indicatorInfo, IndicatorDiagnoseResult idr) {
        idr.indicatorKey = indicatorInfo.indicatorKey;
        idr.groupId = indicatorInfo.groupId;
        idr.log = "\naction = " + indicatorInfo.indicatorKey + "\n";
        idr.log += "action is timeout";
        idr.result = 1;
        return idr;
    }

    /**
     * Builds the timeout result for the DNS test, the same way as for the ping test.
     */
    static IndicatorDiagnoseResult markDnsTimeout(IndicatorInfo indicatorInfo, IndicatorDiagnoseResult idr) {
        return markTimeout(indicatorInfo, idr);
    }


    /**
     * Download measurement used by startDownTest; it runs on the io scheduler.
     */
    static IndicatorDiagnoseResult diagnoseFallback(IndicatorInfo item) {
        return NetworkDiagnoser.diagnoseDownload(item);
    }

    /**
     * Connectivity check used by startDnsTest; it runs on the io scheduler.
     */
    static IndicatorDiagnoseResult diagnoseBasic(IndicatorInfo item) {
        return NetworkDiagnoser.diagnoseConnect(item);
    }

    /**
     * Ping run shared by the ping and stable-ping tests, driven by the parsed shell.
     */
    static IndicatorDiagnoseResult diagnoseByShell(IndicatorShell shell, IndicatorInfo indicatorInfo) {
        return NetworkDiagnoser.diagnosePing(indicatorInfo, shell);
    }

    /**
     * Ping against one given address, which the Wi‑Fi test supplies as the gateway.
     */
    static IndicatorDiagnoseResult diagnoseIndicator(IndicatorInfo indicatorInfo, IndicatorShell shell, String networkAddress) {
        return NetworkDiagnoser.diagnosePingHost(indicatorInfo, shell, networkAddress);
    }


    /**
     * Wires the top bar and the three entry buttons; called once from onCreateView after
     * ButterKnife has bound the views.
     */
    private void bindClickListeners() {
        ((BroadbandTroubleActivity) getActivity()).getTopBarLeftView().setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                // While a run is active, back cancels it and restores the start layout; otherwise
                // it closes the screen.
                if (smartRunning) {
                    smartRunning = false;
                    resetDiagnose();
                } else {
                    finishThis();
                }


            }
        });

        btnSmartTrouble.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                int netType = NetworkTypeUtil.getNetworkType(getActivity());
                // Only network type 1 may start a run; any other type shows a toast.
                if (netType == 1) {
                    startSmartDiagnose();
                } else {
                    ToastUtil.showToast(getActivity(), "请切换到WIFI环境再进行智能诊断");
                }
            }
        });

        rlFaultSubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                // A logged-out user goes to login with request code 3, which onActivityResult maps
                // back to checkAccountAndReport.
                if (UserSession.isLoggedIn(getActivity())) {
                    checkAccountAndReport();
                } else {
                    Intent intent = new Intent(getActivity(), LoginAllActivity.class);
                    startActivityForResult(intent, 3);
                }
            }
        });

        rlFaultHandleProgress.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                // Request code 4 lets onActivityResult open the progress view after login.
                if (!UserSession.isLoggedIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginAllActivity.class);
                    startActivityForResult(intent, 4);
                } else {
                    openHandleProgress();
                }
            }
        });
    }

    /**
     * Opens the detail screen when exactly one report exists and the list screen when there are
     * more. Both use request code 1, which onActivityResult only answers with a progress refresh.
     */
    final void openHandleProgress() {
        if (handleProgressInfo != null) {
            if (handleProgressInfo.reportCount == 0) {
                ToastUtil.showToast(getActivity(), noReportText);
            } else if (handleProgressInfo.reportCount == 1) {
                Intent intent = new Intent(getActivity(), TroubleDetailsActivity.class);
                intent.putExtra("trouble_id", handleProgressInfo.reportId);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(getActivity(), TroubleListActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            ToastUtil.showToast(getActivity(), noReportText);
        }
    }

    /**
     * Starts a run by fetching indicators. completedStepIndex is not reset here; it is 0 at first
     * use and after resetDiagnose.
     */
    final synchronized void startSmartDiagnose() {
        smartRunning = true;
        showProgressDialog();

        subscription = VmsApiClient.getIndicators()
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this) {
                    public void onIndicatorsLoaded(ArrayList<IndicatorInfo> value) {
                        super.onNext(value);
                        indicatorList = value;
                        // An empty or null server list falls back to the cache. With no cache the
                        // run is abandoned after closing the dialog, while a non-empty server list
                        // replaces the cache.
                        if (value == null || value.size() == 0) {
                            indicatorList = NetUserApp.getCachedIndicators();
                            if (indicatorList == null) {
                                hideProgressDialog();
                                ToastUtil.showToast(getActivity(), "未获取到诊断指标，智能诊断失败，请重试");
                                return;
                            }
                        } else {
                            NetUserApp.setCachedIndicators(value);
                        }
                        // Switches to the run layout and starts the radar at 0 before the first
                        // step.
                        btnSmartTrouble.setVisibility(View.GONE);
                        radarView.setVisibility(View.VISIBLE);
                        radarView.startRadar();
                        setRadarProgress(0, 0);
                        showIndicatorList(indicatorList);
                        // Starts from completedStepIndex; each completed test then chains the next
                        // call.
                        runStep(completedStepIndex);
                    }

                    @Override
                    public void onNext(Object o) {
                        onIndicatorsLoaded((ArrayList<IndicatorInfo>) o);
                    }

                    // On a request failure the cached list is used instead. Without a cache the
                    // start layout is restored and the ping icon shows a failure.
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        indicatorList = NetUserApp.getCachedIndicators();
                        if (indicatorList == null) {
                            btnSmartTrouble.setVisibility(View.VISIBLE);
                            radarView.setVisibility(View.GONE);
                            llTroubleBtnsBody.setVisibility(View.VISIBLE);
                            llTroubleSmartBody.setVisibility(View.GONE);
                            radarView.setRadarRate(0);
                            llTroubleSmartBody.showPingFailure();
                            ToastUtil.showToast(getActivity(), "未获取到诊断指标，智能诊断失败，请重试");
                        } else {
                            btnSmartTrouble.setVisibility(View.GONE);
                            radarView.setVisibility(View.VISIBLE);
                            radarView.startRadar();
                            setRadarProgress(0, 0);
                            hideProgressDialog();
                            showIndicatorList(indicatorList);
                            runStep(completedStepIndex);
                        }
                    }
                });

    }

    /**
     * Hides the entry buttons and builds one progress row per indicator.
     */
    private void showIndicatorList(ArrayList<IndicatorInfo> value) {
        llTroubleBtnsBody.setVisibility(View.GONE);
        llTroubleSmartBody.setVisibility(View.VISIBLE);
        llTroubleSmartBody.setLayoutView(value);
    }

    /**
     * Checks the account status after a ping failure, and either hands off to the result screen or
     * restarts the run.
     */
    final void checkAccount() {
        showProgressDialog("账号检测中...");
        final NetworkUtil nu = new NetworkUtil(getActivity());
        // The SSID is read twice, and both reads must be non-null and equal before the account
        // status is considered.
        final String ssid = nu.getCurrentSsid();
        final String ssid2 = nu.getCurrentSsid();
        // The key/value pair is serialised to JSON and sent as the request argument; both steps
        // run on the io scheduler.
        Observable.just(new String[]{"userId", SharedPreferenceUtil.getSecureString(getActivity(), "userId")})
                .map(params -> formatAccountArgs(params))
                .flatMap(args -> requestAccountStatus(args))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentResultSubscriber(this) {
                    public void onAccountChecked(AccountStatus as) {
                        super.onNext(as);
                        // Any SSID mismatch or a status other than 1 opens
                        // AccountCheckResultActivity with the status and closes the host activity.
                        if (ssid2 == null || ssid == null || !ssid.equals(ssid2) || as.status != 1) {
                            Intent intent = new Intent(getActivity(), AccountCheckResultActivity.class);
                            intent.putExtra("ACCOUNT_CHECK_RESULT", as.status);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Otherwise the ping failure is hidden and the run restarts from step
                            // 0 with cleared counters and log.
                            llTroubleSmartBody.hidePingFailure();
                            llTroubleSmartBody.resetIcons();
                            llSmartResult.setVisibility(View.GONE);
                            radarView.setVisibility(View.VISIBLE);
                            radarView.setRadarRate(0);
                            radarView.startRadar();
                            progressValue = 0;
                            completedStepIndex = 0;
                            totalCostTime = 0;
                            diagnoseLog.detail.clear();
                            runStep(completedStepIndex);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onAccountChecked((AccountStatus) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A request failure shows a toast and leaves the run halted.
                        ToastUtil.showToast(getActivity(), "请连接到移动网络再进行账号检查");
                    }


                });
    }

    /**
     * Account-status request for the report path; it is the same call as requestAccountStatus.
     */
    static Observable<AccountStatus> requestReportAccountStatus(final String args) {
        return VmsApiClient.getAccountStatus(args.toString());
    }

    /**
     * Handle-progress request used after returning from another activity.
     */
    static Observable<HasNewHandleProgressInfo> requestResultHandleProgress(final String args) {
        return VmsApiClient.hasNewHandleProcess(args.toString());
    }

    /**
     * Refreshes the "new progress" badge on each resume for a logged-in user. Errors are ignored,
     * so handleProgressInfo keeps its previous value.
     */
    private synchronized void checkBroadbandAccount() {
        if (UserSession.isLoggedIn(getActivity())) {
            Observable.just(new String[]{"broadbandUserId", SharedPreferenceUtil.getSecureString(getActivity(), "userId")})
                    .map(params -> formatHandleProgressArgs(params))
                    .flatMap(args -> requestHandleProgress(args))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentResultSubscriber(this) {
                        public void onHandleProgress(HasNewHandleProgressInfo as) {
                            super.onNext(as);
                            setHandleProgress(as);
                        }

                        @Override
                        public void onNext(Object o) {
                            onHandleProgress((HasNewHandleProgressInfo) o);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Stores the response even when it is null. The badge is shown only when hasNew is 1.
     */
    private void setHandleProgress(HasNewHandleProgressInfo hasNewHandleProgressInfo) {
        this.handleProgressInfo = hasNewHandleProgressInfo;
        if (hasNewHandleProgressInfo != null) {
            if (hasNewHandleProgressInfo.hasNew == 1) {
                ivHandleProgressNew.setVisibility(View.VISIBLE);
            } else {
                ivHandleProgressNew.setVisibility(View.GONE);
            }
        } else {
            ivHandleProgressNew.setVisibility(View.GONE);
        }
    }

    /**
     * Grades the run from diagnoseLog.detail and shows the result panel. The final indicator is
     * kept so the report can still be opened after a login round trip.
     */
    private synchronized void showSmartResult(IndicatorInfo indicator) {
        reportIndicator = indicator;
        int res = 0;
        // Only results equal to 1 count as failures; a −1 does not. For example, results {0, 1, 0}
        // give res = 1.
        for (IndicatorDiagnoseResult item : diagnoseLog.detail) {
            if (item.result == 1) {
                res += 1;
            }
        }
        // overallConclusion runs opposite to the per-step codes: 1 means no step failed and 0
        // means at least one did.
        if (res == 0) {
            diagnoseLog.overallConclusion = 1;
        } else {
            diagnoseLog.overallConclusion = 0;
        }

        diagnoseLog.time = DateUtil.currentTimeSeconds();

        radarView.setVisibility(View.GONE);
        llSmartResult.setVisibility(View.VISIBLE);
        // Tapping the result panel reruns every step from index 0, under the same network-type
        // check as the start button.
        llSmartResult.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                int netType = NetworkTypeUtil.getNetworkType(getActivity());
                if (netType == 1) {
                    llTroubleSmartBody.resetIcons();
                    llSmartResult.setVisibility(View.GONE);
                    radarView.setVisibility(View.VISIBLE);
                    radarView.setRadarRate(0);
                    radarView.startRadar();
                    progressValue = 0;
                    completedStepIndex = 0;
                    totalCostTime = 0;
                    diagnoseLog.detail.clear();
                    runStep(completedStepIndex);
                } else {
                    ToastUtil.showToast(getActivity(), "请切换到WIFI环境再进行智能诊断");
                }
            }
        });
        // Sets resultLevel to one of three grade strings: no failures, exactly one, or two or
        // more. The send-report button is shown only when at least one step failed.
        if (res == 0) {
            resultLevel = "优";
            tvSmartResult.setText(resultLevel);
            tvSmartResultDesc.setText("太棒了，您的网络非常通畅！");
        } else if (res == 1) {
            resultLevel = "中";
            tvSmartResult.setText(resultLevel);
            tvSmartResultDesc.setText("您的网络有点小卡！");
            llTroubleSmartBody.showSendReport();

        } else {
            resultLevel = "差";
            tvSmartResult.setText(resultLevel);
            tvSmartResultDesc.setText("您的网络情况较差！");
            llTroubleSmartBody.showSendReport();
        }

        // A logged-out user goes to login with request code 6; the report then opens from
        // onActivityResult with the stored reportIndicator and resultLevel.
        llTroubleSmartBody.getBtnSmartSendReport().setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                if (!UserSession.isLoggedIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginAllActivity.class);
                    startActivityForResult(intent, 6);
                } else {
                    openTroubleReport(reportIndicator, resultLevel);
                }
            }
        });
    }

    /**
     * Builds the report screen's inputs. The final indicator's shell must be a JSON array of
     * IndicatorResult; if parsing fails, nothing opens and only a stack trace is printed.
     */
    private void openTroubleReport(IndicatorInfo ii, String resultLevel) {
        List<IndicatorResult> irList;
        try {
            irList = new Gson().fromJson(ii.shell, new TypeToken<ArrayList<IndicatorResult>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String troubleCategory = "";
        String troubleItem = "";
        // Finds the first IndicatorResult, in list order, whose action and result code match any
        // logged step. For example, an entry {action "k", result 1} matches a detail with
        // indicatorKey "k" and result 1. Without a match, both strings stay empty.
        for (IndicatorResult temp : irList) {
            for (IndicatorDiagnoseResult ind : diagnoseLog.detail) {
                if (temp.action.equals(ind.indicatorKey) && temp.result == ind.result) {
                    troubleCategory = temp.troubleCategory;
                    troubleItem = temp.troubleItem;
                    break;
                }
            }
            // The search stops only once both strings are non-empty; a match with an empty field
            // lets later entries overwrite it.
            if (!TextUtils.isEmpty(troubleCategory) && !TextUtils.isEmpty(troubleItem)) {
                break;
            }
        }

        // Passes the category, the item, the grade and the serialised log. Request code 1 only
        // triggers a progress refresh on return.
        Intent intent = new Intent(getActivity(), TroubleReportActivity.class);
        intent.putExtra("DIAGNOSE_TROUBLE_CATAGORY", troubleCategory);
        intent.putExtra("DIAGNOSE_TROUBLE_ITEM", troubleItem);
        intent.putExtra("DIAGNOSE_RESULT", resultLevel);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIAGNOSE_LOG", diagnoseLog);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Report entry from the start screen. A status of 1 opens an empty report form with no
     * diagnosis extras; any other status opens the account result screen, and the host stays open.
     */
    public void checkAccountAndReport() {
        showProgressDialog("账号检测中...");
        Observable.just(new String[]{"userId", SharedPreferenceUtil.getSecureString(getActivity(), "userId")})
                .map(params -> formatReportArgs(params))
                .flatMap(args -> requestReportAccountStatus(args))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber(this) {
                    public void onAccountStatus(AccountStatus as) {
                        super.onNext(as);
                        if (as.status == 1) {
                            startActivity(new Intent(getActivity(), TroubleReportActivity.class));
                        } else {
                            Intent intent = new Intent(getActivity(), AccountCheckResultActivity.class);
                            intent.putExtra("ACCOUNT_CHECK_RESULT", as.status);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onAccountStatus((AccountStatus) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Restores the start layout and clears all run state. smartRunning is not changed here; the
     * back button sets it before calling.
     */
    public void resetDiagnose() {
        btnSmartTrouble.setVisibility(View.VISIBLE);
        llTroubleBtnsBody.setVisibility(View.VISIBLE);
        llSmartResult.setVisibility(View.GONE);
        radarView.setVisibility(View.GONE);
        llTroubleSmartBody.setVisibility(View.GONE);
        llTroubleSmartBody.clearViews();
        diagnoseLog.detail.clear();
        if (indicatorList != null) {
            indicatorList.clear();
        }
        // Unsubscribing cancels the test in flight, so its result can no longer call runStep.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The direct path cancels queued radar ticks before the radar is stopped.
        setRadarProgress(0, 0);
        radarView.stopRadar();
        progressValue = 0;
        completedStepIndex = 0;
        totalCostTime = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from a child screen resets the run.
        if (100 == resultCode) {
            resetDiagnose();
        } else if (UserSession.isLoggedIn(getActivity())) {
            showProgressDialog();
            Observable.just(new String[]{"broadbandUserId", SharedPreferenceUtil.getSecureString(getActivity(), "userId")})
                    .map(params -> formatHandleProgressArgs(params))
                    .flatMap(args -> requestResultHandleProgress(args))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentResultSubscriber(this) {
                        public void onHandleProgress(HasNewHandleProgressInfo as) {
                            super.onNext(as);
                            setHandleProgress(as);
                            if (resultCode == Activity.RESULT_OK) {
                                // Codes 3 to 6 match the login launches in bindClickListeners, the
                                // ping hint and the send-report button; code 1 falls through and
                                // only refreshes.
                                switch (requestCode) {
                                    case 3:
                                        checkAccountAndReport();
                                        break;
                                    case 4:
                                        openHandleProgress();
                                        break;
                                    case 5:
                                        checkAccount();
                                        break;
                                    case 6:
                                        openTroubleReport(reportIndicator, resultLevel);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onHandleProgress((HasNewHandleProgressInfo) o);
                        }

                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_broadband_trouble, container, false);
        ButterKnife.bind(this, view);

        // The detail list must exist before any step runs; a new one is created each time the view
        // is created.
        diagnoseLog.detail = new ArrayList<>();

        bindClickListeners();

        // The host intent can ask for an automatic start, subject to the same network-type check
        // as the button.
        boolean autoStart = getActivity().getIntent().getBooleanExtra("IS_AUTO_START_SAMRT", false);
        if (autoStart) {
            int netType = NetworkTypeUtil.getNetworkType(getActivity());
            if (netType == 1) {
                startSmartDiagnose();
            } else {
                ToastUtil.showToast(getActivity(), "请切换到WIFI环境再进行智能诊断");
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Snapping to the current rate cancels the queued radar ticks.
        setRadarProgress(radarView.rate, 0);
        // Cancels the pending test so its callback cannot touch views that are about to be
        // unbound.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Replacing the client detaches the web test's callbacks, so a late page finish cannot
        // advance the run. The load is then stopped.
        webView.setWebViewClient(new WebViewClient());
        webView.stopLoading();
        super.onDestroyView();
        // Unbinding happens after super.onDestroyView; the bound views are not used after this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge every time the fragment resumes, including after returning from
        // child screens.
        checkBroadbandAccount();
    }


    /**
     * Views injected by ButterKnife.bind in onCreateView and released by unbind in onDestroyView.
     */
    @Bind(R.id.btn_smart_trouble)
    Button btnSmartTrouble;
    @Bind(R.id.wv_smart_web_test)
    WebView webView;
    @Bind(R.id.view_smart_raderview)
    RadarView radarView;
    @Bind(R.id.ll_smart_result_body)
    LinearLayout llSmartResult;
    @Bind(R.id.tv_smart_result)
    TextView tvSmartResult;
    @Bind(R.id.tv_smart_result_desc)
    TextView tvSmartResultDesc;
    /**
     * Per-step progress layout whose show and hide methods drive each test's icons, hint buttons
     * and report button.
     */
    @Bind(R.id.ll_trouble_smart_body)
    SmartDiagnoseProgressLayout llTroubleSmartBody;
    @Bind(R.id.ll_trouble_btns_body)
    LinearLayout llTroubleBtnsBody;
    @Bind(R.id.rl_fault_submit)
    RelativeLayout rlFaultSubmit;
    @Bind(R.id.rl_fault_handle_progress)
    RelativeLayout rlFaultHandleProgress;
    @Bind(R.id.iv_fault_handle_progress_new)
    ImageView ivHandleProgressNew;
    /**
     * Grade string from the last showSmartResult, kept for the request-code-6 path.
     */
    String resultLevel = new String();
    /**
     * The final "diagnose_result" indicator; it holds an empty IndicatorInfo until a run reaches
     * that step.
     */
    IndicatorInfo reportIndicator = new IndicatorInfo();
}
