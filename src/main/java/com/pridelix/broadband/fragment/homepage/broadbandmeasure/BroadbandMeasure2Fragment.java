/*
 * Runs a three-part network speed measurement, only on Wi-Fi: latency first, then download, then
 * upload. Its settings are read as JSON from secure preferences under USER_VMS_SET. startMeasure
 * resets the tester, dial and labels and starts the first part. startPhase starts one part's
 * tester work plus a one-second interval cut to that part's configured seconds. onIndexedTick
 * updates the dial each second and, on a part's last tick, stops that part and starts the next;
 * after upload it opens MeasureMsgActivity. The measuring flag and both subscriptions are shared
 * with stopTasks, which ends everything on errors, on leaving Wi-Fi or on view teardown.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.MeasureMsgActivity;
import com.pridelix.broadband.api.SpeedTester;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.SpeedView2;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 宽带测速：依次测延迟、下载、上传（参数取自存储的配置 USER_VMS_SET），表盘随每秒的速度转动，
 * 结束后打开测速结果页 MeasureMsgActivity。
 */
public class BroadbandMeasure2Fragment extends MyBaseFragment {

    @Bind(R.id.sv_measure2_dial)
    SpeedView2 svMeasure2Dial;
    @Bind(R.id.tv_measure2_state)
    TextView tvMeasure2State;
    @Bind(R.id.tv_measure2_ping)
    TextView tvMeasure2Ping;
    @Bind(R.id.tv_measure2_download)
    TextView tvMeasure2Download;
    @Bind(R.id.tv_measure2_upload)
    TextView tvMeasure2Upload;
    @Bind(R.id.btn_measure2_start)
    Button btnMeasure2Start;

    /**
     * 测速的三个阶段，按此顺序进行；也是每秒计时回调 onIndexedTick 收到的序号
     */
    static final int PHASE_PING = 0;
    static final int PHASE_DOWNLOAD = 1;
    static final int PHASE_UPLOAD = 2;

    /**
     * 下载时每次读取的字节数
     */
    private final int downloadChunk = 4096;

    SpeedTester speedTester = new SpeedTester();
    /**
     * 测速配置，每次开始测速时从存储中读取
     */
    VmsConfigInfo config;
    /**
     * 下载阶段每秒速度的最大值（KB/s），结果页按它定档位
     */
    float maxSpeed;
    /**
     * 正在测速时为 true
     */
    boolean measuring;

    private Subscription tickSubscription, delaySubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadband_measure2, container, false);
        ButterKnife.bind(this, view);
        // Without Wi-Fi only a toast is shown and the button waits for a later tap; with Wi-Fi, a
        // hasButton extra of true starts measuring at once.
        if (!new NetworkUtil(getActivity()).isWifi()) {
            ToastUtil.showToast(getActivity(), "请切换到WIFI环境再做测速");
        } else if (getIntentExtras() != null && getIntentExtras().getBoolean("hasButton", false)) {
            // 从结果页点“重新测速”进入时直接开始
            startMeasure();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopTasks clears measuring and unsubscribes both streams before unbind nulls the views,
        // so no later tick or latency value writes to a null field.
        stopTasks();
        ButterKnife.unbind(this);
    }

    /**
     * 开始测速；不在 WIFI 下时只给出提示
     */
    public void startMeasure() {
        if (!new NetworkUtil(getActivity()).isWifi()) {
            ToastUtil.showToast(getActivity(), "请切换到WIFI环境再做测速");
            return;
        }
        // The config is parsed anew on every start, so a changed stored value applies to the next
        // run; Gson returns null for a null string, which the next check turns into a toast.
        config = new Gson().fromJson(SharedPreferenceUtil.getSecureString(getActivity(), "USER_VMS_SET"), VmsConfigInfo.class);
        if (config == null) {
            ToastUtil.showToast(getActivity(), "未获取到测速配置，请稍后重试");
            return;
        }
        // maxSpeed is cleared here because showSecondSpeed only ever raises it; otherwise a
        // previous run's peak would be sent as this run's maximum.
        measuring = true;
        maxSpeed = 0f;
        btnMeasure2Start.setEnabled(false);
        btnMeasure2Start.setText("测速中");
        btnMeasure2Start.setTextColor(getResources().getColor(R.color.color_light_white));
        btnMeasure2Start.setBackgroundResource(R.drawable.common_trans_out_corner);
        tvMeasure2Ping.setText("--");
        tvMeasure2Download.setText("--");
        tvMeasure2Upload.setText("--");
        speedTester.reset();
        svMeasure2Dial.resetDial();
        startPhase(PHASE_PING);
    }

    /**
     * 启动一个阶段的任务，并按该阶段配置的秒数每秒回调一次 onIndexedTick
     */
    private void startPhase(int phase) {
        int seconds;
        switch (phase) {
            case PHASE_PING:
                tvMeasure2State.setText("正在测试网络延迟…");
                svMeasure2Dial.showPing();
                // reset() 换了 delays，所以在它之后订阅
                delaySubscription = speedTester.delays.observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Measure2FloatAction.create(this), Measure2AltErrorHandler.create(this));
                // The ping part lasts the configured duration in seconds, however many pings are
                // asked for; onIndexedTick stops it when that time is up.
                speedTester.startPing(config.pingSpeedTest.pingNum, 0, config.pingSpeedTest.urlList);
                seconds = config.pingSpeedTest.duration;
                break;
            case PHASE_DOWNLOAD:
                tvMeasure2State.setText("正在测试下载速度…");
                speedTester.startDownload(config.downSpeedTest.concurrency, downloadChunk, config.downSpeedTest.urlList);
                seconds = config.downSpeedTest.duration;
                break;
            default:
                tvMeasure2State.setText("正在测试上传速度…");
                // The size of the url list is passed where the download part passes its
                // concurrency.
                speedTester.startUpload(config.upSpeedTest.urlList.size(), config.upSpeedTest.postSize,
                        config.upSpeedTest.urlList, getActivity());
                seconds = config.upSpeedTest.duration;
                break;
        }
        // Example: a duration of 10 makes take emit ticks 0 through 9, one second apart, with the
        // first tick one second after this call. Tick 9 is the last one, and onIndexedTick moves
        // on there. Ticks are observed on the main thread so that they can touch views.
        tickSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Measure2IndexedLongAction.create(this, phase), Measure2ErrorHandler.create(this));
    }

    /**
     * 每秒一次：tick 从 0 数起，第 (秒数 - 1) 次是该阶段的最后一次，随后进入下一阶段
     */
    final void onIndexedTick(int index, Long tick) {
        // A tick that was already queued when stopTasks or showResult cleared measuring is dropped
        // here.
        if (!measuring) {
            return;
        }
        // 测速中离开 WIFI 则停止
        if (!new NetworkUtil(getActivity()).isWifi()) {
            // Wi-Fi is checked on every tick, so a switch away from it stops the run within about
            // a second.
            stopTasks();
            resetButton();
            tvMeasure2State.setText("测速已停止");
            ToastUtil.showToast(getActivity(), "当前网络不是wifi环境,请切换到WIFI环境再做测速");
            return;
        }
        switch (index) {
            case PHASE_PING:
                // With a duration of 5, tick 4 ends the ping part. Pinging stops, and the live
                // latency stream is unsubscribed so that it no longer overwrites the label. The
                // first ping result is then shown and the download part starts.
                if (tick >= config.pingSpeedTest.duration - 1) {
                    speedTester.stopPing();
                    if (delaySubscription != null) {
                        delaySubscription.unsubscribe();
                    }
                    // [平均延迟 ms, 丢包 %]
                    tvMeasure2Ping.setText(speedTester.getPingResult().get(0) + "ms");
                    startPhase(PHASE_DOWNLOAD);
                }
                break;
            case PHASE_DOWNLOAD:
                // The delta is divided by 1024 to give the KB for this one-second tick, which
                // drives the needle and the label.
                showSecondSpeed(speedTester.getDownloadDelta() / 1024f, tvMeasure2Download);
                if (tick >= config.downSpeedTest.duration - 1) {
                    speedTester.stopDownloadTasks();
                    // The final figure is total bytes over the configured seconds. Example:
                    // 20,480,000 bytes over 10 s is 2,048,000 bytes per second, and divided by
                    // 1024 that gives 2000 KB/s.
                    tvMeasure2Download.setText(SpeedTester.formatSpeed(speedTester.getDownloadBytes() / config.downSpeedTest.duration / 1024f));
                    // The dial returns to zero so the upload part starts from an empty needle.
                    svMeasure2Dial.resetDial();
                    startPhase(PHASE_UPLOAD);
                }
                break;
            default:
                showSecondSpeed(speedTester.getUploadDelta() / 1024f, tvMeasure2Upload);
                if (tick >= config.upSpeedTest.duration - 1) {
                    speedTester.stopUploadTasks();
                    tvMeasure2Upload.setText(SpeedTester.formatSpeed(speedTester.getUploadBytes() / config.upSpeedTest.duration / 1024f));
                    // Upload is the last part, so showResult ends the run instead of starting
                    // another phase.
                    showResult();
                }
                break;
        }
    }

    /**
     * 表盘转到这一秒的速度（KB/s）并显示数字；下载阶段记录最大值
     */
    private void showSecondSpeed(float speed, TextView speedText) {
        // shown is the speed rounded to one decimal place. Example: 123.456 times 10 is 1234.56,
        // which rounds to 1235, giving 123.5. The needle then animates over 1000 ms to the
        // unrounded value.
        float shown = Math.round(speed * 10) / 10f;
        svMeasure2Dial.setSpeedView(shown);
        svMeasure2Dial.animateToSpeed(1000, speed);
        speedText.setText(SpeedTester.formatSpeed(speed));
        // Comparing the TextView reference tells the download part from the upload part, so only
        // download speeds feed maxSpeed.
        if (speedText == tvMeasure2Download && speed > maxSpeed) {
            maxSpeed = speed;
        }
    }

    /**
     * 打开结果页，数据为下载、上传的总字节数，延迟和丢包，下载最大速度；本页随之关闭
     */
    private void showResult() {
        // measuring is cleared first so that any tick still queued does nothing.
        measuring = false;
        tvMeasure2State.setText("测速完成");
        Intent intent = new Intent(getActivity(), MeasureMsgActivity.class);
        intent.putExtra("download", speedTester.getDownloadBytes());
        intent.putExtra("upload", speedTester.getUploadBytes());
        intent.putIntegerArrayListExtra("ping", speedTester.getPingResult());
        intent.putExtra("max", maxSpeed);
        startActivity(intent);
        // The hosting activity is finished, so the result page replaces this screen rather than
        // sitting on top of it.
        getActivity().finish();
    }

    /**
     * 延迟每到一个值就显示出来
     */
    final void handleFloatResult(Float delay) {
        // The null check covers a value that arrives after onDestroyView has unbound the views;
        // the value is rounded to whole milliseconds, so 23.6 shows as 24ms.
        if (tvMeasure2Ping != null) {
            tvMeasure2Ping.setText(Math.round(delay) + "ms");
        }
    }

    /**
     * 计时出错：停止测速，可重新开始
     */
    final void handleError(Throwable e) {
        LogUtil.log(tag, "measure error: " + e);
        stopTasks();
        // btnMeasure2Start is null once the views are unbound, so after teardown only the tasks
        // are stopped and no view is touched.
        if (btnMeasure2Start != null) {
            resetButton();
            tvMeasure2State.setText("测速失败");
            ToastUtil.showToast(getActivity(), "测速失败，请重新测速");
        }
    }

    /**
     * 延迟的显示出错不影响测速，只记日志
     */
    final void handleAltError(Throwable e) {
        LogUtil.log(tag, "ping error: " + e);
    }

    /**
     * Returns the button to its tappable look, labelled for a new run, and zeroes the dial; it is
     * used after a Wi-Fi stop or a failure.
     */
    private void resetButton() {
        btnMeasure2Start.setEnabled(true);
        btnMeasure2Start.setText("重新测速");
        btnMeasure2Start.setTextColor(getResources().getColor(R.color.color_shallow_blue));
        btnMeasure2Start.setBackgroundResource(R.drawable.common_out_normal_corner);
        svMeasure2Dial.resetDial();
    }

    /**
     * 停止所有测速任务和计时
     */
    private void stopTasks() {
        measuring = false;
        if (tickSubscription != null) {
            tickSubscription.unsubscribe();
        }
        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        // All three tester parts are stopped whichever one is running, so callers need not know
        // the current phase.
        speedTester.stopPing();
        speedTester.stopDownloadTasks();
        speedTester.stopUploadTasks();
    }
}
