/*
 * Shows and edits the router's WiFi name, password, encryption and daily on/off timer. onCreate
 * binds the views, reads the gateway address and the phone's current SSID, attaches listeners and
 * sends two load requests; their handlers fill the form and record the current password and
 * encryption. Saving is a chain: SaveClickListener validates the form, saveWifiSettings posts the
 * base settings, and if the router answers SUCCESS while the SSID, password or encryption differs
 * from the recorded values, saveSecuritySettings follows and its success opens a reconnect dialog.
 * All steps share loadingDialog and the current* fields.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.router.dialog.EffectivePeriodDialog;
import com.pridelix.broadband.router.dialog.EncryptionDialog;
import com.pridelix.broadband.router.dialog.TimePickerDialog;
import com.pridelix.broadband.router.domain.WifiBaseSetInfo;
import com.pridelix.broadband.router.domain.WifiSecInfo;
import com.pridelix.broadband.router.http.HttpClientHolder;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.LoadingDialog;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.net.URLEncoder;

public class WifiSettingActivity extends BaseActivity {
    /**
     * Log tag used in the failure paths of both save handlers.
     */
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
    /**
     * Its checked state decides whether saveWifiSettings sends timer values, and its change
     * listener shows or hides mTimingOpenWifiBody.
     */
    @Bind(R.id.iv_timing_open_wifi)
    CheckBox mTimingOpenWifi;
    @Bind(R.id.ll_timing_wifi_open_body)
    LinearLayout mTimingOpenWifiBody;
    @Bind(R.id.ll_start_time)
    LinearLayout mStartTime;
    /**
     * The HH:mm text is itself the stored start time: the picker reads it back and
     * saveWifiSettings parses it.
     */
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_end_time)
    LinearLayout mEndTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * saveWifiSettings compares this label with the always-on text to choose days 1-7; any other
     * text sends days 1-5.
     */
    @Bind(R.id.tv_effective_period)
    TextView tvEffectivePeriod;
    @Bind(R.id.btn_wifi_setting_save)
    Button btnSave;

    /**
     * Created in onCreate before loadSettings runs, because loadSettings shows it right away.
     */
    LoadingDialog loadingDialog;
    /**
     * Gateway address read in onCreate; the host for every load and save request.
     */
    private String routerAddress;

    /**
     * Taken from the phone's current connection, not from the router's response;
     * BasicSettingsSaveHandler compares the entered SSID against it.
     */
    String currentSsid;
    /**
     * Set only by SecuritySettingsLoadHandler. If that load fails or returns null, this stays
     * null, password.equals(null) is false, and every save also sends the security request.
     */
    String currentPassword;
    /**
     * Encryption code from the router (0, 3 or 4 map to labels); it stays 0 until the security
     * load succeeds.
     */
    int currentEncryption;
    /**
     * Must run after currentSsid is set, because it prefills the name field from it. Each listener
     * keeps a reference to this activity so it can reach the bound fields.
     */
    private void initViews() {
        mTopBarLeft.setOnClickListener(new BackClickListener(this));
        mTopBarTitle.setText("WiFi设置");
        mNameEdit.setText(currentSsid);
        mWifiEncryption.setOnClickListener(new EncryptionClickListener(this));

        mTimingOpenWifi.setOnCheckedChangeListener(new TimingOpenWifiCheckedListener(this));

        mStartTime.setOnClickListener(new StartTimeClickListener(this));

        mEndTime.setOnClickListener(new EndTimeClickListener(this));

        tvEffectivePeriod.setOnClickListener(new EffectivePeriodClickListener(this));

        btnSave.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * 加载设置参数
     */
    private void loadSettings() {
        // Shows the loading dialog and then sends two independent requests on one client. Their
        // responses can arrive in either order, and only BasicSettingsLoadHandler dismisses the
        // dialog.
        loadingDialog.show();
        AsyncHttpClient client = new HttpClientHolder().getClient();
        RequestParams params = new RequestParams();
        // ap_id 0 and port_id WIFI1 choose the same access point that both save requests target.
        params.put("ap_id", "0");
        params.put("network_mode", "999");
        params.put("port_id", "WIFI1");

        client.post("http://" + routerAddress + "/router/wireless_base_show.cgi",
        params, new BasicSettingsLoadHandler(this));
        RequestParams params1 = new RequestParams();
        params1.put("ap_id", "0");
        params1.put("ap_mode", "0");
        params1.put("port_id", "WIFI1");
        client.post("http://" + routerAddress + "/router/wireless_sec_show.cgi",
                params1, new SecuritySettingsLoadHandler(this));
    }

    /**
     *
     * @param ssid ssid
     * @param password wifi密码
     * @param encryption 加密方式  0:不加密 3:WPA2-PSK AES 4:WPA/WPA2-PSK AES
     */
    final void saveWifiSettings(final String ssid, final String password, final int encryption) {
        // The timer fields start as empty strings with timer_enable 0, which is exactly what the
        // unchecked branch sends.
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String timerDay = "";
        String startHour = "";
        String startMinute = "";
        String endHour = "";
        String endMinute = "";
        String timerEnable ="0";
        String postBody;
        // The timer values are rebuilt from the on-screen text, not kept as numbers.
        if(mTimingOpenWifi.isChecked()) {
            //定时生效的星期
            if("一直生效".equals(tvEffectivePeriod.getText().toString())) {
                // Days are space-separated numbers; URL encoding turns each space into '+', giving
                // 1+2+3+4+5+6+7.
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

            // All parameters go in the URL query string. The SSID is URL-encoded, but the stored
            // MAC is inserted unchanged. Password and encryption are not sent here; they wait for
            // the security step.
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
            // With the timer off, every timer key is still present but empty.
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
        // The handler receives ssid, password and encryption so it can decide whether the security
        // request is needed.
        client.post("http://" + routerAddress + "/router/wire_bas_ap_set.cgi" + postBody,
                new BasicSettingsSaveHandler(this, ssid, password, encryption));
    }

    /**
     * Sends the numeric code (0, 3 or 4 from SaveClickListener) as ap_mode and the URL-encoded
     * password as wpa_key, using GET with a query string. The other wpa_* values are fixed.
     */
    final void saveSecuritySettings(final String ssid, final String password, int encryption) {
        AsyncHttpClient client = new HttpClientHolder().getClient();

        String postBody = "?ap_id=0&port_id=WIFI1&ap_mode=" + encryption
                + "&wpa_key=" + URLEncoder.encode(password)
                + "&wpa_keytime=3600&wpa_mode=0&wpa_tkaes_flag=0";
        client.get("http://" + routerAddress + "/router/wireless_sec_set.cgi" + postBody,
                new SecuritySettingsSaveHandler(this, ssid, password));
    }

    /**
     * Assigned by showReconnectDialog and dismissed by ReconnectDoneClickListener; it stays null
     * until a security save succeeds.
     */
    AlertDialog reconnectDialog = null;

    /**
     * Shows the saved SSID and password with two actions: one opens the system WiFi settings and
     * the other closes the dialog. Each call replaces the reconnectDialog reference, and setView
     * runs before show so the layout is displayed.
     */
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
        mConnectWifi.setOnClickListener(new ConnectWifiClickListener(this, mConnectWifi));
        mConnectedWifi.setOnClickListener(new ReconnectDoneClickListener(this));
        reconnectDialog.setCanceledOnTouchOutside(true);
        reconnectDialog.setView(layout);
        reconnectDialog.show();
    }
    /**
     * 进入wifi设置
     */
    final void openWifiSettings(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ){
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else{
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. bind runs after setContentView so the views exist. routerAddress and
        // currentSsid are set before initViews and loadSettings read them. loadingDialog exists
        // before loadSettings shows it.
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

    /**
     * Closes the screen. Like the other throttled listeners here, it calls super.onViewClick
     * before acting.
     */
    static class BackClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        BackClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            activity.finish();
        }
    }

    /**
     * First response handler of the save chain. It stays open until the save finishes, because it
     * dismisses the loading dialog only when the chain ends here.
     */
    static class BasicSettingsSaveHandler extends AsyncHttpResponseHandler {
        final WifiSettingActivity activity;
        final String ssid;
        final String password;
        final int encryption;

        BasicSettingsSaveHandler(WifiSettingActivity activity, String ssid, String password, int encryption) {
            super();
            this.activity = activity;
            this.ssid = ssid;
            this.password = password;
            this.encryption = encryption;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resStr = (new String(responseBody));
            // Success is decided by the body containing ["SUCCESS"], not by the HTTP status code.
            if(!resStr.contains("[\"SUCCESS\"]")) {
                activity.loadingDialog.dismiss();
                ToastUtil.showToast(activity, "WiFi设置保存失败");
                return;
            }

            // All three values must equal the recorded ones to end the chain here. Changing only
            // the SSID still sends the security request, because ssid no longer equals
            // currentSsid.
            if(ssid.equals(activity.currentSsid) && password.equals(activity.currentPassword) && encryption == activity.currentEncryption) {
                activity.loadingDialog.dismiss();
                ToastUtil.showToast(activity, "WiFi设置保存成功");
            }else{
                activity.saveSecuritySettings(ssid, password, encryption);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.error(WifiSettingActivity.TAG, "请求失败1");
            error.printStackTrace();
            ToastUtil.showToast(activity, "请求失败");
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Final step of the save chain. It dismisses the loading dialog before checking the body, so
     * every outcome closes the dialog.
     */
    static class SecuritySettingsSaveHandler extends AsyncHttpResponseHandler {
        final WifiSettingActivity activity;
        final String ssid;
        final String password;

        SecuritySettingsSaveHandler(WifiSettingActivity activity, String ssid, String password) {
            super();
            this.activity = activity;
            this.ssid = ssid;
            this.password = password;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resStr = (new String(responseBody));
            activity.loadingDialog.dismiss();
            if (resStr.contains("[\"SUCCESS\"]")) {
                // On success the new SSID and password are shown, so the user can rejoin from the
                // reconnect dialog.
                activity.showReconnectDialog(ssid, password);
                ToastUtil.showToast(activity, "WiFi设置保存成功");
            } else {
                ToastUtil.showToast(activity, "WiFi设置保存失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.error(WifiSettingActivity.TAG, "请求失败2");
            error.printStackTrace();
            ToastUtil.showToast(activity, "请求失败");
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * A plain OnClickListener, not a throttled one. It makes the text view unclickable after the
     * first tap, so later taps in the same dialog do not open settings again.
     */
    static class ConnectWifiClickListener implements View.OnClickListener {
        final WifiSettingActivity activity;
        final TextView mConnectWifi;

        ConnectWifiClickListener(WifiSettingActivity activity, TextView textview) {
            super();
            this.activity = activity;
            mConnectWifi = textview;
        }

        @Override
        public void onClick(View v) {
            mConnectWifi.setClickable(false);
            activity.openWifiSettings();
        }
    }

    /**
     * Closes reconnectDialog. It is attached only inside showReconnectDialog, so the field has
     * been assigned by the time it fires.
     */
    static class ReconnectDoneClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        ReconnectDoneClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            activity.reconnectDialog.dismiss();
        }
    }

    /**
     * Opens EncryptionDialog, and the label the user picks is passed to setEncryption.
     */
    static class EncryptionClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        EncryptionClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * The no-encryption label clears and hides the password field, so SaveClickListener skips
         * the password checks. Any other label shows the field and keeps its text. The label set
         * here is what SaveClickListener later maps to a code.
         */
        void setEncryption(String encryptionStr) {
            if ("不加密".equals(encryptionStr)) {
                activity.mPasswordEdit.setText("");
                activity.mPasswordEdit.setVisibility(View.GONE);
            } else {
                activity.mPasswordEdit.setVisibility(View.VISIBLE);
            }
            activity.mWifiEncryption.setText(encryptionStr);

        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            EncryptionDialog dialog = new EncryptionDialog(activity);
            dialog.setListener(encryptionStr -> setEncryption(encryptionStr));
            dialog.createDialog().show();
        }
    }

    /**
     * Fires only when the checked state actually changes, which includes setChecked calls from
     * BasicSettingsLoadHandler. Loaded timer settings therefore show or hide the body too.
     */
    static class TimingOpenWifiCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final WifiSettingActivity activity;

        TimingOpenWifiCheckedListener(WifiSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked) {
                activity.mTimingOpenWifiBody.setVisibility(View.VISIBLE);
            }else{
                activity.mTimingOpenWifiBody.setVisibility(View.GONE);
            }
        }
    }

    static class StartTimeClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        StartTimeClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * %02d pads each part to two digits, for example 7 and 5 become 07:05, the shape the split
         * in onViewClick and saveWifiSettings expects.
         */
        void setStartTime(int hour, int minute) {
            String hourStr = String.format("%02d", hour);
            String minuteStr = String.format("%02d", minute);
            activity.tvStartTime.setText(hourStr + ":" + minuteStr);
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            // Prefills the picker only when the text has exactly one colon; otherwise the picker
            // keeps its own default time.
            String[] hourMinute = activity.tvStartTime.getText().toString().split(":");
            TimePickerDialog dialog = new TimePickerDialog(activity);
            if(hourMinute.length == 2) {
                int hour = Integer.parseInt(hourMinute[0]);
                int minute = Integer.parseInt(hourMinute[1]);
                dialog.setSelectedTime(hour, minute);
            }
            dialog.setListener((hour, minute) -> setStartTime(hour, minute));
            dialog.createDialog().show();
        }
    }

    static class EndTimeClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        EndTimeClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Works like setStartTime, but writes the padded HH:mm text into tvEndTime.
         */
        void setEndTime(int hour, int minute) {
            String hourStr = String.format("%02d", hour);
            String minuteStr = String.format("%02d", minute);
            activity.tvEndTime.setText(hourStr + ":" + minuteStr);
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            // Same prefill rule as the start time: only HH:mm text is passed to the picker.
            String[] hourMinute = activity.tvEndTime.getText().toString().split(":");
            TimePickerDialog dialog = new TimePickerDialog(activity);
            if(hourMinute.length == 2) {
                int hour = Integer.parseInt(hourMinute[0]);
                int minute = Integer.parseInt(hourMinute[1]);
                dialog.setSelectedTime(hour, minute);
            }
            dialog.setListener((hour, minute) -> setEndTime(hour, minute));
            dialog.createDialog().show();
        }
    }

    static class EffectivePeriodClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        EffectivePeriodClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Stores the picked label as plain text; saveWifiSettings later compares it with the
         * always-on label.
         */
        void setEffectivePeriod(String periodStr) {
            activity.tvEffectivePeriod.setText(periodStr);
        }
        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            EffectivePeriodDialog dialog = new EffectivePeriodDialog(activity);
            dialog.setListener(periodStr -> setEffectivePeriod(periodStr));
            dialog.createDialog().show();
        }
    }

    /**
     * Shows the loading dialog first; each failed check dismisses it and returns before any
     * request is sent.
     */
    static class SaveClickListener extends ThrottledClickListener {
        final WifiSettingActivity activity;

        SaveClickListener(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onViewClick(View v) {
            super.onViewClick(v);
            activity.loadingDialog.show();
            // Both values are trimmed, so an SSID of only spaces counts as empty.
            String ssid = activity.mNameEdit.getText().toString().trim();
            String password = activity.mPasswordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(ssid)) {
                ToastUtil.showToast(activity, "WiFi名称不能为空");
                activity.loadingDialog.dismiss();
                return;
            }
            String encryptionStr = activity.mWifiEncryption.getText().toString();
            // The code stays 0 for the no-encryption label and for any label not matched below;
            // the password checks still apply in that second case.
            int encryption = 0;
            if (!"不加密".equals(encryptionStr)) {
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(activity, "密码不能为空");
                    activity.loadingDialog.dismiss();
                    return;
                } else if (password.length() < 8 || password.length() > 63) {
                    ToastUtil.showToast(activity, "密码长度为8-63个字符");
                    activity.loadingDialog.dismiss();
                    return;
                }
                if ("WPA2-PSK AES".equals(encryptionStr)) {
                    encryption = 3;
                }
                if ("WPA/WPA2-PSK AES".equals(encryptionStr)) {
                    encryption = 4;
                }
            }
            activity.saveWifiSettings(ssid, password, encryption);
        }
    }

    /**
     * Parses the base-settings JSON into WifiBaseSetInfo and dismisses the loading dialog whether
     * or not parsing gave a result.
     */
    static class BasicSettingsLoadHandler extends AsyncHttpResponseHandler {
        final WifiSettingActivity activity;

        BasicSettingsLoadHandler(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String responseStr = new String(responseBody);
            //将json 转换为对象
            Gson gson = new Gson();
            WifiBaseSetInfo result = gson.fromJson(responseStr, WifiBaseSetInfo.class);
            if(result!=null) {
                //是否启用定时
                if(1 == result.timerEnable) {
                    activity.mTimingOpenWifi.setChecked(true);
                    activity.tvStartTime.setText(String.format("%02d", result.startHour) + ":" + String.format("%02d", result.startMinute));
                    activity.tvEndTime.setText(String.format("%02d", result.endHour) + ":" + String.format("%02d", result.endMinute));
                    // contains checks single characters, so days "1 2 3 4 5" give the weekday
                    // label and "1 2 3 4 5 6 7" give the always-on label. Any set without all of
                    // 1-5 leaves the label unchanged.
                    if(result.timerDay.contains("1")
                            && result.timerDay.contains("2")
                            && result.timerDay.contains("3")
                            && result.timerDay.contains("4")
                            && result.timerDay.contains("5")) {
                        activity.tvEffectivePeriod.setText("仅限工作日");
                        if(result.timerDay.contains("6") && result.timerDay.contains("7")) {
                            activity.tvEffectivePeriod.setText("一直生效");
                        }
                    }
                }else{
                    activity.mTimingOpenWifi.setChecked(false);
                }
            }
            activity.loadingDialog.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            //加载失败
            System.out.print("" + statusCode);
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Maps apMode 0, 3 and 4 to their labels and password state. Any other mode leaves the form as
     * it is but is still recorded. A null result returns before anything is recorded. This handler
     * does not touch the loading dialog.
     */
    static class SecuritySettingsLoadHandler extends AsyncHttpResponseHandler {
        final WifiSettingActivity activity;

        SecuritySettingsLoadHandler(WifiSettingActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String responseStr = new String(responseBody);
            //将json 转换为对象
            Gson gson = new Gson();
            WifiSecInfo result = gson.fromJson(responseStr, WifiSecInfo.class);
            if (result == null) {
                return;
            }
            if(result.apMode == 0) {
                activity.mWifiEncryption.setText("不加密");
                activity.mPasswordEdit.setText("");
                activity.mPasswordEdit.setVisibility(View.GONE);
            } else if (result.apMode == 3) {
                activity.mWifiEncryption.setText("WPA2-PSK AES");
                activity.mPasswordEdit.setVisibility(View.VISIBLE);
                activity.mPasswordEdit.setText(result.wpaKey);
            } else if (result.apMode == 4) {
                activity.mWifiEncryption.setText("WPA/WPA2-PSK AES");
                activity.mPasswordEdit.setVisibility(View.VISIBLE);
                activity.mPasswordEdit.setText(result.wpaKey);
            }
            // These become the baseline that BasicSettingsSaveHandler compares the entered values
            // against.
            activity.currentPassword = result.wpaKey;
            activity.currentEncryption = result.apMode;

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            //加载失败
            System.out.print("" + statusCode);
        }
    }
}
