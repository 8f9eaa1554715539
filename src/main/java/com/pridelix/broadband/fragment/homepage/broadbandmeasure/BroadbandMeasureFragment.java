/*
 * Runs a timed download speed test and shows it on a dial. startMeasure resets the display, starts
 * one worker per configured concurrent download that keeps fetching its URL and adding byte counts
 * to totalBytes, and starts a one-second ticker and a one-shot timer observed on the main thread.
 * Each tick, updateSpeed turns the bytes received since the previous tick into a speed, moves the
 * white arc and turns the needle from lastPosition to the new position. The timer runs
 * finishMeasure, which stops the ticker and workers and shows the average speed and the bandwidth
 * bracket of the peak. URLs, thread count, duration and dial stops all come from config, loaded
 * from saved JSON in onCreateView.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.SpeedView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 宽带测速页面，展示测速仪表盘
 */
public class BroadbandMeasureFragment extends MyBaseFragment {

    /**
     * These fields are filled by the view binder during onCreateView and nulled in onDestroyView,
     * so they hold views only between those two calls.
     */
    @Bind(R.id.tv_top_bar_title)
    TextView tvTopBarTitle;
    @Bind(R.id.btn_broadband_measure)
    Button btnBroadbandMeasure;
    @Bind(R.id.tv_broadband_measure_speed)
    TextView tvBroadbandMeasureSpeed;
    @Bind(R.id.tv_broadband_measure_instead)
    TextView tvBroadbandMeasureInstead;
    @Bind(R.id.ll_broadband_measuer_msg)
    LinearLayout llBroadbandMeasuerMsg;
    @Bind(R.id.tv_broadband_measuer_tips)
    TextView tvBroadbandMeasuerTips;
    @Bind(R.id.sv_broadband_meseure_speed)
    SpeedView svBroadbandMeseureSpeed;
    @Bind(R.id.iv_broadband_meseure_white_arrow)
    ImageView ivBroadbandMeseureArrow;
    @Bind(R.id.tv_broadband_meseure_show_speed)
    TextView tvBroadbandMeseureShowSpeed;
    /**
     * 配置信息
     */
    public VmsConfigInfo config = new VmsConfigInfo();

    /**
     * 当前进度条位置
     */
    private float lastPosition = 0f;
    /**
     * 指针旋转中心（相对自身的比例）
     */
    private final float pivotX = 0.76f;
    /**
     * Both pivot values are fractions of the arrow image's own width and height
     * (RELATIVE_TO_SELF), so the needle turns about the same point at any image size.
     */
    private final float pivotY = 0.33f;
    /**
     * 测速线程池
     */
    private ScheduledThreadPoolExecutor executor;
    /**
     * 总共下载的数据量
     */
    private volatile float totalBytes;
    /**
     * 上次记录的下载下载量
     */
    private float lastBytes;
    /**
     * 是否停止测速
     */
    private volatile boolean stopped;
    /**
     * 当前测速的最大速度值，这个值以KB为单位
     */
    private float maxSpeed;
    /**
     * 当前测速时间计数（时间单位，此计时器，1为一秒）
     */
    private int tickCount;
    Random random = new Random(100);

    private final int startValue = 0;
    /**
     * The interval drives updateSpeed every second and the timer fires finishMeasure once; both
     * are kept so onDestroyView can cancel them.
     */
    private Subscription intervalSubscription, timeoutSubscription;

    public BroadbandMeasureFragment() {
    }

    /**
     * 累计下载流量(bytes)
     */
    private synchronized void addBytes(float size) {
        // Worker threads call this concurrently and += on a float is a read-modify-write, so the
        // method is synchronized; volatile on the field lets the main thread's reads see the
        // latest total.
        this.totalBytes += size;
    }

    /**
     * 测速结束后
     */
    final void finishMeasure(Long aLong) {
        // Cancelling the ticker first means no updateSpeed runs after the result is shown, and
        // stopped makes any worker still reading return after its current chunk.
        intervalSubscription.unsubscribe();
        executor.shutdownNow();
        //设置为停止状态
        stopped = true;
        // Average over the whole test in KB/s, rounded to one decimal: 10,485,760 bytes over 10 s
        // gives 10485760 / 1024 / 10 = 1024, times 10 is 10240, rounded and divided by 10 is
        // 1024.0.
        float resultSpeed = (float) (Math.round(totalBytes / 1024 / config.downSpeedTest.duration * 10)) / 10;
        tvBroadbandMeasureSpeed.setText(resultSpeed + "KB/S");
        //设置档位
        StringBuilder instead;
        // Peak KB/s times 8 / 1024 is Mbit/s; the first stop above the peak closes the bracket and
        // the stop before it opens it. A peak of 1920 KB/s is 15 Mbit/s, which with stops 0, 10,
        // 20, 50 breaks at i = 2 and shows 10M~20M. A peak not below any stop leaves the text
        // unchanged.
        for (int i = 0; i < config.downSpeedTest.bandwidth.size(); i++) {
            if (maxSpeed * 8 / 1024 < Integer.parseInt(config.downSpeedTest.bandwidth.get(i))) {
                instead = new StringBuilder(config.downSpeedTest.bandwidth.get(i - 1) + "M");
                if (i < config.downSpeedTest.bandwidth.size()) {
                    instead.append("~" + config.downSpeedTest.bandwidth.get(i) + "M");
                }
                tvBroadbandMeasureInstead.setText(instead);
                break;
            }
        }

        // Swaps the tips for the result panel and returns the button to its enabled re-measure
        // look, undoing what startMeasure set.
        tvBroadbandMeasuerTips.setVisibility(View.GONE);
        llBroadbandMeasuerMsg.setVisibility(View.VISIBLE);
        btnBroadbandMeasure.setText("重新测速");
        btnBroadbandMeasure.setEnabled(true);
        btnBroadbandMeasure.setTextColor(getActivity().getResources().getColor(R.color.color_shallow_blue));
        btnBroadbandMeasure.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.common_out_normal_corner));
    }

    /**
     * 更新当前速度
     */
    final void updateSpeed(Long aLong) {
        System.out.println("haha");
        // Ticks are one second apart, so the bytes added since the previous tick, in KB and
        // rounded to one decimal, read directly as KB/s.
        tickCount++;
        //当次时间内获得的下载量
        float currentSpeed = (float) (Math.round(((totalBytes - lastBytes) / 1024) * 10)) / 10;

        // The peak is kept only so that finishMeasure can choose the bandwidth bracket.
        maxSpeed = maxSpeed > currentSpeed ? maxSpeed : currentSpeed;

        //设置白色进度（第一个档位不参与计算）
        float currentPosition = config.downSpeedTest.bandwidth.size() - 1;
        // The dial position is a fractional index into the stops. It stays at the last index for
        // speeds at or above the top stop, and otherwise interpolates between the two stops around
        // the speed. Skipping i = 0 guarantees that get(i - 1) exists. For example, 15 Mbit/s with
        // stops 0, 10, 20, 50 gives 1 + (15 - 10) / (20 - 10) = 1.5.
        for (int i = 0; i < config.downSpeedTest.bandwidth.size(); i++) {
            if (currentSpeed * 8 / 1024 < Integer.parseInt(config.downSpeedTest.bandwidth.get(i)) && i != 0) {
                currentPosition = i - 1;
                currentPosition += (currentSpeed * 8 / 1024 - Integer.parseInt(config.downSpeedTest.bandwidth.get(i - 1))) /
                        (Integer.parseInt(config.downSpeedTest.bandwidth.get(i)) - Integer.parseInt(config.downSpeedTest.bandwidth.get(i - 1)));
                break;
            }
        }
        // Both the arc and the needle animate from lastPosition, so it must be updated only after
        // both animations are built.
        svBroadbandMeseureSpeed.animateWhiteLength(lastPosition, currentPosition);

        //设置指针旋转动画（0.76、0.33是旋转中心的相对位置，240是弧线旋转角度）
        RotateAnimation animation = new RotateAnimation(
                lastPosition * 240 / (config.downSpeedTest.bandwidth.size() - 1) + 0, currentPosition * 240 / (config.downSpeedTest.bandwidth.size() - 1) + 0, Animation
                .RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        // With four stops the index range 0 to 3 spans the arc, so position 1.5 becomes 1.5 * 240
        // / 3 = 120 degrees.
        animation.setDuration(500);
        // Fill-after keeps the needle at its end angle, which the next tick's animation takes as
        // its start through lastPosition.
        animation.setFillAfter(true);
        ivBroadbandMeseureArrow.startAnimation(animation);

        //设置进度条里的数字
        tvBroadbandMeseureShowSpeed.setText(currentSpeed + "KB/S");

        //刷新
        lastPosition = currentPosition;
        // The saved total is the baseline that the next tick subtracts.
        lastBytes = totalBytes;

        // Leaving WiFi mid-test sets stopped, so workers quit after their current chunk. The
        // ticker and timer keep running, so later ticks read zero and finishMeasure still reports
        // at the set time.
        if (!new NetworkUtil(getActivity()).isWifi()) {
            stopped = true;
            ToastUtil.showToast(getActivity(), "当前网络不是wifi环境,请切换到WIFI环境再做测速");
        }
    }

    /**
     * 从存储中加载配置文件，将必要的信息显示在视图中
     */
    private void loadConfig() {
        tvTopBarTitle.setText("宽带测速");
        Gson gson = new Gson();
        // Gson returns null for null or empty input. config then stays null, startMeasure starts
        // nothing even on WiFi, and the dial gets no stops.
        config = gson.fromJson(SharedPreferenceUtil.getSecureString(getActivity(), "USER_VMS_SET"), VmsConfigInfo.class);
        svBroadbandMeseureSpeed.setWhiteLength(0);
        if (config != null) {

            svBroadbandMeseureSpeed.setArrayInt(config.downSpeedTest.bandwidth);
        }
        if (!new NetworkUtil(getActivity()).isWifi()) {
            ToastUtil.showToast(getActivity(), "请切换到WIFI环境再做测速");
        }
    }

    /**
     * 复位指针动画
     */
    private void resetArrow() {
        //设置滚动到最初位置
        RotateAnimation animation = new RotateAnimation(
                lastPosition * 240 / (config.downSpeedTest.bandwidth.size() - 1) + 0, 0, Animation
                .RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        // Fill-after holds the needle at zero until the next updateSpeed animation replaces it.
        animation.setFillAfter(true);
        ivBroadbandMeseureArrow.startAnimation(animation);
    }

    /**
     * 下载指定地址的文件并累计下载量，读完后重新下载，直到停止测速
     *
     * @param url 下载地址
     */
    public void downloadFile(String url) {
        // Each call creates its own client and shuts its connection manager down in finally, so
        // concurrent workers share no HTTP state.
        HttpClient client = new DefaultHttpClient();
        HttpResponse response;
        InputStream inputStream = null;
        try {
            HttpGet get = new HttpGet(url);
            response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // Only a 200 response is read and counted; any other status ends this worker without a
            // further request.
            if (response.getStatusLine().getStatusCode() == 200) {
                inputStream = entity.getContent();
                // 每次读取的文件大小
                byte[] bytes = new byte[4096];
                // 本次读取的大小
                int count = -1;
                // Each chunk is counted as soon as it arrives so ticks see partial progress, and
                // stopped is checked per chunk so a stop ends the download within one read.
                while ((count = inputStream.read(bytes)) != -1) {
                    this.addBytes(count);
                    if (stopped) {
                        return;
                    }
                    System.out.println("over:" + this.totalBytes);
                }
                if (!stopped) {
                    // When the file is fully read and the test is still running, the same URL is
                    // queued again on the pool, which keeps the worker downloading for the whole
                    // duration without growing this call stack.
                    executor.execute(() -> downloadFile(url));
                }
            }
        } catch (Exception e) {
            // Any failure ends this worker with a printed trace; bytes added before it stay in the
            // total.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
            System.gc();
        }
    }

    @Override
    @OnClick(R.id.iv_top_bar_left)
    public void finishThis() {
        // The back icon closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_broadband_measure, container, false);
        // Views must be bound before loadConfig, which writes to them.
        ButterKnife.bind(this, view);
        loadConfig();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopped is set first so workers quit at their next chunk. The pool and both
        // subscriptions are then cancelled so no tick or finish touches views after the unbind
        // below. The null and state checks cover a view destroyed before any test or after
        // finishMeasure.
        stopped = true;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (intervalSubscription != null && !intervalSubscription.isUnsubscribed()) {
            intervalSubscription.unsubscribe();
        }
        if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
            timeoutSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 开始测速
     */
    @OnClick(R.id.btn_broadband_measure)
    public void startMeasure() {
        //判断当前网络使用的是否是Wifi网，如果不是，则给出提示，并禁止测速
        if (!new NetworkUtil(getActivity()).isWifi()) {
            // Outside WiFi nothing is reset or started.
            ToastUtil.showToast(getActivity(), "请切换到WIFI环境再做测速");
        } else if (config != null) {
            llBroadbandMeasuerMsg.setVisibility(View.GONE);
            // These counters persist across runs, so they are cleared here before any worker or
            // tick can read them.
            stopped = false;
            totalBytes = 0f;
            lastBytes = 0f;
            maxSpeed = 0f;
            tickCount = 0;

            lastPosition = 0f;
            resetArrow();
            tvBroadbandMeasuerTips.setVisibility(View.INVISIBLE);
            //白色进度归零
            svBroadbandMeseureSpeed.setWhiteLength(0);
            tvBroadbandMeseureShowSpeed.setText("0" + "KB/S");
            //设置按钮为测速中
            btnBroadbandMeasure.setText("测速中");
            btnBroadbandMeasure.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.common_trans_out_corner));
            btnBroadbandMeasure.setTextColor(getActivity().getResources().getColor(R.color.color_light_white));
            // The button stays disabled until finishMeasure re-enables it, which prevents a second
            // run from overlapping this one.
            btnBroadbandMeasure.setEnabled(false);
            //启动下载测速线程
            executor = new ScheduledThreadPoolExecutor(config.downSpeedTest.concurrency);
            for (int i = 0; i < config.downSpeedTest.concurrency; i++) {
                final int threadIndex = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadFile(config.downSpeedTest.urlList.get(threadIndex));
                    }
                });
            }

            // The interval first emits after one second and is observed on the main thread, so
            // updateSpeed can update views directly.
            intervalSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateSpeed(aLong));
            // The timer fires once at duration seconds plus 300 ms; duration 10 gives 10300 ms,
            // leaving room for the tick at 10 s to run before finishMeasure cancels the ticker.
            timeoutSubscription = Observable.timer(config.downSpeedTest.duration * 1000 + 300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> finishMeasure(aLong));
        }
    }

}
