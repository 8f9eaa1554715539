/*
 * Shows the results screen of a broadband speed test. onCreateView inflates the layout and binds
 * the views, then bindListeners wires the restart button and calls showResults. showResults reads
 * the test config saved as JSON in secure preferences, plus the byte totals, ping list and peak
 * speed from getIntentExtras. From these it derives average speeds, a bandwidth band and a rating
 * word for each activity, and recolors every rating that reads 缓慢. Restarting needs Wi-Fi and
 * replaces this activity with a new BroadbandMeasureActivity.
 */
package com.pridelix.broadband.fragment.homepage.broadbandmeasure;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.homepage.broadbandmeasure.BroadbandMeasureActivity;
import com.pridelix.broadband.api.SpeedTester;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.NetworkTypeUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MeasureMsgFragment extends MyBaseFragment {

    @Bind(R.id.ibtn_measuer_msg_restart)
    ImageButton ibtnMeasuerMsgRestart;                  //重新测速按钮
    @Bind(R.id.tv_measuer_msg_result)
    TextView tvMeasuerMsgResult;                        //测速结果
    @Bind(R.id.tv_measuer_msg_download)
    TextView tvMeasuerMsgDownload;                      //平均下载速度
    @Bind(R.id.tv_measuer_msg_upload)
    TextView tvMeasuerMsgUpload;                        //平均上传速度
    @Bind(R.id.tv_measuer_msg_play)
    TextView tvMeasuerMsgPlay;                          //视频播放
    @Bind(R.id.tv_measuer_msg_game)
    TextView tvMeasuerMsgGame;                          //网络游戏
    @Bind(R.id.tv_measuer_msg_shopping)
    TextView tvMeasuerMsgShopping;                      //网络购物
    @Bind(R.id.tv_measuer_msg_net)
    TextView tvMeasuerMsgNet;                           //网页浏览

    private VmsConfigInfo vmsConfig = new VmsConfigInfo();

    /**
     * 下载速度档次
     */
    private String levelForSpeed(float v) {
        // Compares the average download in the unit showResults produces. Below 150 gives 缓慢 and
        // below 800 gives 良好; everything else, including values of 10000000 or more, gives 流畅. For
        // example, 500 gives 良好.
        if (v < 150)
            return "缓慢";
        if (v < 800)
            return "良好";
        if (v < 10000000)
            return "流畅";
        return "流畅";
    }

    /**
     * 下载速度和延时档次
     */
    private String levelForSpeedPing(float v1, int v2) {
        // Checks the strictest case first. Download above 200 with delay under 100 gives 流畅, and
        // above 100 with delay under 150 gives 良好; every other case, including zero download, is
        // 缓慢. For example, 150 with delay 80 fails the first test and gives 良好.
        if (v1 > 200 && v1 < 10000000 && v2 < 100)
            return "流畅";
        if (v1 > 100 && v1 < 10000000 && v2 < 150)
            return "良好";
        if (v1 > 0 && v1 < 10000000 && v2 < 1000000)
            return "缓慢";
        return "缓慢";
    }

    /**
     * 游戏延迟档次
     */
    private String levelForGameLatency(int v1, int v2) {
        // v1 is the delay and v2 the loss, as showResults passes them, so any loss of 1 or more
        // rules out 流畅 and 良好. For example, delay 100 with loss 0 gives 良好.
        if (v2 < 1 && v1 < 80)
            return "流畅";
        if (v2 < 1 && v1 < 150)
            return "良好";
        if (v1 < 1000000)
            return "缓慢";
        return "缓慢";
    }

    private void highlightSlow(TextView textView, String text) {
        // Only the exact word 缓慢 gets the new color; other ratings keep the color from the layout.
        if (text.equals("缓慢"))
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_shallow_gray_small_up));
    }

    private void bindListeners() {
        ibtnMeasuerMsgRestart.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);

                // Measuring is refused off Wi-Fi: the toast asks the user to switch, and nothing
                // else happens.
                if (NetworkTypeUtil.getNetworkType(getActivity()) != ConnectivityManager.TYPE_WIFI) {
                    ToastUtil.showToast(getActivity(), "请切换到WIFI环境再做测速");
                    return;
                }
                // Opens a fresh measuring screen with hasButton set and finishes this activity, so
                // Back does not return to these results.
                Intent intent = new Intent(getActivity(), BroadbandMeasureActivity.class);
                intent.putExtra("hasButton", true);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // The results are filled in here, inside onCreateView and after the views are bound.
        showResults();
    }

    private void showResults() {
        Gson gson = new Gson();
        // A config JSON must already be saved under USER_VMS_SET, because its durations and
        // bandwidth list are read below.
        vmsConfig = gson.fromJson(SharedPreferenceUtil.getSecureString(getActivity(), "USER_VMS_SET"), VmsConfigInfo.class);
        float byteDownload = getIntentExtras().getFloat("download");
        float byteUpload = getIntentExtras().getFloat("upload");
        // Divides the byte total by the test duration and by 1024. For example, 5120000 bytes over
        // a duration of 10 gives 500, which levelForSpeed rates 良好.
        float avgDownload = byteDownload / vmsConfig.downSpeedTest.duration / 1024f;
        float avgUpload = byteUpload / vmsConfig.upSpeedTest.duration / 1024f;
        // These defaults apply when no ping list was passed, and they push every latency-based
        // rating to 缓慢.
        int lost = 100, delay = 10000;
        //延时和丢包
        ArrayList<Integer> delayAndSnt = getIntentExtras().getIntegerArrayList("ping");
        if (delayAndSnt != null) {
            // Index 0 is read as the delay and index 1 as the loss, so the list needs at least two
            // entries.
            delay = delayAndSnt.get(0);
            lost = delayAndSnt.get(1);
        }
        float maxSpeed = getIntentExtras().getFloat("max");
        //丢包
        LogUtil.log(tag, "lost:" + lost);
        //延时
        LogUtil.log(tag, "delay:" + delay);
        //最高带宽
        LogUtil.log(tag, "max:"+maxSpeed);
        LogUtil.log(tag, "upload:" + getIntentExtras().getFloat("upload"));
        LogUtil.log(tag, "download:" + getIntentExtras().getFloat("download"));
        // Finds the first configured bandwidth step above the peak, computed as max times 8 over
        // 1024; each entry must be an integer string. For example, a peak of 2560 gives 20, and
        // with steps 10, 50 and 100 the loop stops at 50 and shows 10M~50M. If no step exceeds the
        // peak, the result text stays as the layout set it.
        for (int i = 0; i < vmsConfig.downSpeedTest.bandwidth.size(); i++) {
            int itemValue = Integer.parseInt(vmsConfig.downSpeedTest.bandwidth.get(i));
            if (maxSpeed * 8 / 1024 < itemValue) {
                // At index 0 the lower bound is 0, so a peak under the first step shows 0M up to
                // that step.
                StringBuilder sb = new StringBuilder((i > 0 ? vmsConfig.downSpeedTest.bandwidth.get(i - 1) : "0") + "M");
                if (i < vmsConfig.downSpeedTest.bandwidth.size())
                    sb.append("~" + vmsConfig.downSpeedTest.bandwidth.get(i) + "M");
                tvMeasuerMsgResult.setText(sb);
                break;
            }
        }
        tvMeasuerMsgDownload.setText(SpeedTester.formatSpeed(avgDownload));     //平均下载
        tvMeasuerMsgUpload.setText(SpeedTester.formatSpeed(avgUpload));         //平均上传

        tvMeasuerMsgPlay.setText(levelForSpeed(avgDownload));                           //视频播放
        tvMeasuerMsgGame.setText(levelForGameLatency(delay, lost));   //网络游戏
        // Shopping and browsing use the same rule with the same inputs, so both rows always show
        // the same word.
        tvMeasuerMsgShopping.setText(levelForSpeedPing(avgDownload, delay));       //网络购物
        tvMeasuerMsgNet.setText(levelForSpeedPing(avgDownload, delay));            //网页浏览

        //将“缓慢”改变文字颜色
        highlightSlow(tvMeasuerMsgPlay, tvMeasuerMsgPlay.getText().toString());
        highlightSlow(tvMeasuerMsgGame, tvMeasuerMsgGame.getText().toString());
        highlightSlow(tvMeasuerMsgShopping, tvMeasuerMsgShopping.getText().toString());
        highlightSlow(tvMeasuerMsgNet, tvMeasuerMsgNet.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_broadband_measure_msg, container, false);
        // Views must be bound before bindListeners, because it sets the button listener and writes
        // every text view.
        ButterKnife.bind(this, view);
        bindListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls all eight view fields.
        ButterKnife.unbind(this);
    }
}
