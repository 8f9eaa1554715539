package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.router.http.HttpClientHolder;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.net.URLEncoder;

public class WifiSettingActivity extends BaseActivity {
    static final String TAG = WifiSettingActivity.class.getSimpleName();

    @Bind(R.id.iv_top_bar_left)
    ImageView mTopBarLeft;
    @Bind(R.id.tv_top_bar_title)
    TextView mTopBarTitle;
    @Bind(R.id.et_wifi_name)
    EditText mNameEdit;
    @Bind(R.id.et_wifi_password)
    EditText mPasswordEdit;
    @Bind(R.id.tv_wifi_encryption)
    TextView mWifiEncryption;
    @Bind(R.id.iv_timing_open_wifi)
    CheckBox mTimingOpenWifi;
    @Bind(R.id.ll_timing_wifi_open_body)
    LinearLayout mTimingOpenWifiBody;
    @Bind(R.id.ll_start_time)
    LinearLayout mStartTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_end_time)
    LinearLayout mEndTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_effective_period)
    TextView tvEffectivePeriod;
    @Bind(R.id.btn_wifi_setting_save)
    Button btnSave;

    LoadingDialog loadingDialog;
    private String routerAddress;

    String currentSsid;
    String currentPassword;
    private void initViews() {
        mTopBarLeft.setOnClickListener(new WifiSettingActivity$1(this));
        mTopBarTitle.setText("WiFi设置");
        mNameEdit.setText(currentSsid);
        mWifiEncryption.setOnClickListener(new WifiSettingActivity$6(this));

        mTimingOpenWifi.setOnCheckedChangeListener(new WifiSettingActivity$7(this));

        mStartTime.setOnClickListener(new WifiSettingActivity$8(this));

        mEndTime.setOnClickListener(new WifiSettingActivity$9(this));

        tvEffectivePeriod.setOnClickListener(new WifiSettingActivity$10(this));

        btnSave.setOnClickListener(new WifiSettingActivity$11(this));
    }

    /**
     * 加载设置参数
     */
    private void loadSettings() {
        loadingDialog.show();
        AsyncHttpClient client = new HttpClientHolder().getClient();
        RequestParams params = new RequestParams();
        params.put("ap_id", "0");
        params.put("network_mode", "999");
        params.put("port_id", "WIFI1");

        client.post("http://" + routerAddress + "/router/wireless_base_show.cgi",
        params, new WifiSettingActivity$12(this));
        RequestParams params1 = new RequestParams();
        params1.put("ap_id", "0");
        params1.put("ap_mode", "0");
        params1.put("port_id", "WIFI1");
        client.post("http://" + routerAddress + "/router/wireless_sec_show.cgi",
                params1, new WifiSettingActivity$13(this));
    }

    /**
     *
     * @param ssid ssid
     * @param password wifi密码
     * @param encryption 加密方式  0:不加密 3:WPA2-PSK AES 4:WPA/WPA2-PSK AES
     */
    final void saveWifiSettings(final String ssid, final String password, final int encryption) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String timerDay = "";
        String startHour = "";
        String startMinute = "";
        String endHour = "";
        String endMinute = "";
        String timerEnable ="0";
        String postBody;
        if(mTimingOpenWifi.isChecked()) {
            //定时生效的星期
            if("一直生效".equals(tvEffectivePeriod.getText().toString())) {
                timerDay = URLEncoder.encode("1 2 3 4 5 6 7");
            }else {
                timerDay = URLEncoder.encode("1 2 3 4 5");
            }
            //定时开始时间
            String[] startTimes = tvStartTime.getText().toString().split(":");
            int startHourInt = 0;
            int startMinuteInt = 0;
            if(startTimes.length ==2) {
                startHourInt = Integer.parseInt(startTimes[0]);
                startMinuteInt = Integer.parseInt(startTimes[1]);
            }
            startHour = "" + startHourInt;
            startMinute = "" + startMinuteInt;
            //定时结束时间
            String[] endTimes = tvEndTime.getText().toString().split(":");
            int endHourInt = 0;
            int endMinuteInt = 0;
            if(endTimes.length ==2) {
                endHourInt = Integer.parseInt(endTimes[0]);
                endMinuteInt = Integer.parseInt(endTimes[1]);
            }
            endHour = "" + endHourInt;
            endMinute = "" + endMinuteInt;

            timerEnable ="1";

            postBody = "?wire_enable=1&AP_SSID=" + URLEncoder.encode(ssid)
                    + "&channel_band=1&channel_width=4&channel_num=0&wire_mac="
                    + SharedPreferenceUtil.getSecureString(this, "mac")
                    + "&network_mode=0&radio_criterion=10"
                    + "&SSID_broadcast=1&ap_id=0&port_id=WIFI1&region=1&need_reboot=0&waln_partition=0&timer_enable=" + timerEnable
                    + "&timer_day=" + timerDay
                    + "&start_hour=" + startHour
                    + "&start_minute=" + startMinute
                    + "&end_hour=" + endHour
                    + "&end_minute=" + endMinute
                    + "&nr=0";
        }else {
            timerEnable ="0";
            postBody = "?wire_enable=1&AP_SSID=" + URLEncoder.encode(ssid)
                    + "&channel_band=1&channel_width=4&channel_num=0&wire_mac="
                    + SharedPreferenceUtil.getSecureString(this, "mac")
                    + "&network_mode=0&radio_criterion=10"
                    + "&SSID_broadcast=1&ap_id=0&port_id=WIFI1&region=1&need_reboot=0&waln_partition=0&timer_enable=" + timerEnable
                    + "&timer_day="
                    + "&start_hour="
                    + "&start_minute="
                    + "&end_hour="
                    + "&end_minute="
                    + "&nr=0";
        }
        String URL = "http://" + routerAddress + "/router/wire_bas_ap_set.cgi" + postBody;
        client.post("http://" + routerAddress + "/router/wire_bas_ap_set.cgi" + postBody,
                new WifiSettingActivity$2(this, ssid, password, encryption));
    }

    final void saveSecuritySettings(final String ssid, final String password, int encryption) {
        AsyncHttpClient client = new HttpClientHolder().getClient();

        String postBody = "?ap_id=0&port_id=WIFI1&ap_mode=" + encryption
                + "&wpa_key=" + URLEncoder.encode(password)
                + "&wpa_keytime=3600&wpa_mode=0&wpa_tkaes_flag=0";
        client.get("http://" + routerAddress + "/router/wireless_sec_set.cgi" + postBody,
                new WifiSettingActivity$3(this, ssid, password));
    }

    AlertDialog reconnectDialog = null;

    final void showReconnectDialog(String ssid, String password) {
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        View layout = View.inflate(this, R.layout.dialog_reconnect_wifi, null);
        reconnectDialog = builder.create();
        final TextView mConnectWifi = (TextView)layout.findViewById(R.id.tv_connect);
        TextView mConnectedWifi = (TextView)layout.findViewById(R.id.tv_connect_complete);
        TextView tvWifiName = (TextView)layout.findViewById(R.id.tv_wifi_name);
        TextView tvWifiPassword = (TextView)layout.findViewById(R.id.tv_wifi_password);
        tvWifiName.setText("WiFi名称 : " + ssid);
        tvWifiPassword.setText("WiFi密码 : " + password);
        mConnectWifi.setOnClickListener(new WifiSettingActivity$4(this, mConnectWifi));
        mConnectedWifi.setOnClickListener(new WifiSettingActivity$5(this));
        reconnectDialog.setCanceledOnTouchOutside(true);
        reconnectDialog.setView(layout);
        reconnectDialog.show();
    }
    /**
     * 进入wifi设置
     */
    final void openWifiSettings(){
        if (Build.VERSION.SDK_INT > 10 ){
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else{
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        ButterKnife.bind(this);
        NetworkUtil networkUtil = new NetworkUtil(this);
        routerAddress = networkUtil.getGatewayAddress();
        currentSsid = networkUtil.getCurrentSsid();
        loadingDialog = new LoadingDialog(this, null);
        loadingDialog.setMessage(null);
        this.initViews();
        this.loadSettings();
    }
}
