/*
 * Runs the router management screen for the router at the WiFi gateway. onCreate reads the gateway
 * address and SSID, binds views and logs in with the stored or default password. After login, the
 * dashboard loaders run and a first-setting query may start guided setup: WAN probe, connect-type
 * choice, WAN config read, mode-specific WAN setting, WiFi name and password, then a reconnect or
 * internet-check dialog. Each step is a small listener or handler class calling back into
 * package-private methods here, sharing fields such as routerAddress, connectType and
 * connectTypeView.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.api.SpeedTester;
import com.pridelix.broadband.module.entities.VmsConfigInfo;
import com.pridelix.broadband.router.network.CookieHelper;
import com.pridelix.broadband.router.dialog.CustomDialog;
import com.pridelix.broadband.router.dialog.DialogBuilder;
import com.pridelix.broadband.router.http.HttpClientHolder;
import com.pridelix.broadband.util.NetworkTypeUtil;
import com.pridelix.broadband.util.NetworkUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ProgressLayout;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 路由器界面
 */
public class RouterActivity extends BaseActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts to connectivity
     * changes while the activity is alive.
     */
    public NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver(this);//监听wifi状态变化
    /**
     * Shared by the speed-test ticks, which start and sample downloads, and by onDestroy, which
     * stops its download tasks.
     */
    SpeedTester speedTester = new SpeedTester();//测速
    /**
     * Set by NetworkStateReceiver on loss and cleared on WiFi recovery, so each transition is
     * handled only once.
     */
    boolean networkLost = false;//网络连接变化
    /**
     * Replaced by each showConnectTypeDialog call. The submit listener, pppoeConfigSet and
     * staticConfigSet read their input fields from it, so they always use the latest connect-type
     * dialog.
     */
    View connectTypeView = null;//外网登录方式
    /**
     * Kept as a field because DismissClickListener reaches it through the activity rather than
     * holding its own reference.
     */
    AlertDialog reconnectDialog = null;//连接wifi成功界面
    /**
     * Replaced by each showCannotConnectDialog call. The receiver, the redetect button and the
     * back text all dismiss whichever instance is current.
     */
    AlertDialog noInternetDialog;
    /**
     * Built once in initViews and shown by InfoResponseHandler when the info query fails.
     */
    CustomDialog wifiDialog;
    /**
     * Shown in the title and used to prefill the WiFi name. WifiSecurityHandler compares it with
     * the saved SSID to choose the final dialog.
     */
    String currentSsid;
    /**
     * Host used in every router URL built here. It is read in onCreate and again on WiFi recovery.
     */
    String routerAddress;
    /**
     * Holds "DHCP", "PPPOE" or "STATIC" as set by the connect-type radio listener. Its first value
     * is the probed type passed to showConnectTypeDialog.
     */
    String connectType;//外网登录方式
    /**
     * Running sum of the per-tick speed values (download delta divided by 1024). Each
     * startSpeedTest resets it, and the last tick divides it by the duration.
     */
    private int speedTotal;//实时平均网速
    /**
     * One listener shared by the four menu tiles; MenuClickListener branches on the clicked view's
     * id.
     */
    private View.OnClickListener menuClickListener = new MenuClickListener(this);
    @Bind(R.id.iv_top_bar_left)
    ImageView mTopBarLeft;
    @Bind(R.id.tv_top_bar_title)
    TextView mTopBarTitle;
    /**
     * 网速
     */
    @Bind(R.id.network_speed_num)
    TextView tvSpeed;
    /**
     * 设备数量
     */
    @Bind(R.id.tv_device_num)
    TextView tvDeviceNum;
    /**
     * 路由器运行时间
     */
    @Bind(R.id.tv_connect_time)
    TextView tvConnectTime;
    /**
     * 当天流量
     */
    @Bind(R.id.tv_cur_day_flow)
    TextView tvCurFlow;
    @Bind(R.id.user)
    LinearLayout mUser;
    @Bind(R.id.router_set)
    LinearLayout mRouterSet;
    @Bind(R.id.router_check)
    LinearLayout mRouterCheck;
    @Bind(R.id.wifi_set)
    LinearLayout mWifiSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_router);
        ButterKnife.bind(this);
        // routerAddress must be set before startLogin builds the login URL, and views must be
        // bound before initViews touches them, so these steps keep this order.
        NetworkUtil route = new NetworkUtil(this);
        routerAddress = route.getGatewayAddress();
        currentSsid = route.getCurrentSsid();
        initViews();
        startLogin();
        /**
         * 监听wifi状态变化
         */
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, filter);
    }

    /**
     * Asks the router for its interface status. InternetCheckHandler then either marks the
     * dialog's icons and enables its complete button, or swaps the dialog for the cannot-connect
     * one.
     */
    private void checkInternetAccess(AlertDialog dialog, TextView completeView, ImageView baiduView, ImageView sinaView) {
        HttpClientHolder httpClientHolder = new HttpClientHolder();
        AsyncHttpClient client = httpClientHolder.getClient();
        String url = "http://" + routerAddress + "/router/interface_status_show.cgi?noneed=noneed";
        client.get(url, new InternetCheckHandler(this, baiduView, sinaView, completeView, dialog));
    }

    /**
     * Shows the overlay when one is given, raises this client's timeout to 30000 ms and asks the
     * router to probe its WAN connection type. ProbeResponseHandler hides the overlay and opens
     * the connect-type dialog with the result.
     */
    void probeNetworkType(Dialog dialog, ProgressLayout layout) {
        HttpClientHolder httpClientHolder = new HttpClientHolder();
        AsyncHttpClient client = httpClientHolder.getClient();
        if (layout != null) {
            layout.show();
        }
        client.setTimeout(30000);
        String url = "http://" + routerAddress + "/app/cr_app/webs/probe_network_type.cgi";
        client.get(url, new ProbeResponseHandler(this, layout, dialog));
    }

    /**
     * Back text of the cannot-connect dialog. It only closes the dialog and starts no check or
     * request.
     */
    void dismissNoInternetDialog(View view) {
        noInternetDialog.dismiss();
    }

    /**
     * Called once per second with tick 0 through cfg.duration, as startSpeedTest takes duration +
     * 1 ticks. Tick 0 starts cfg.concurrency downloads over cfg.urlList. Each middle tick shows
     * the latest delta divided by 1024 and adds it to speedTotal. The last tick stops the tasks
     * and shows the average. Example with duration 3: values 100 and 120 on ticks 1 and 2, and 110
     * on tick 3, sum to 330, and 330 / 3 shows 110.
     */
    void updateSpeed(VmsConfigInfo.DownSpeedTest cfg, Long tick) {
        if (tick == 0) {
            // start tasks at the beginning
            speedTester.startDownload(cfg.concurrency, 1024, cfg.urlList);
        } else if (tick == cfg.duration) {
            // stop task when duration time is out
            speedTester.stopDownloadTasks();
            int speed = (int) (speedTester.getDownloadDelta() / 1024f);
            speedTotal += speed;
            // Integer division truncates, so a total of 331 over 3 ticks also shows 110.
            speed = speedTotal / cfg.duration;
            tvSpeed.setText(speed + "");
        } else {
            int speed = (int) (speedTester.getDownloadDelta() / 1024f);
            speedTotal += speed;
            tvSpeed.setText(speed + "");
        }
    }

    /**
     * Sends the user name admin and the given password as GET parameters to the router's login
     * page, after CookieHelper.applyLoginCookie is applied to the client. Redirects are turned off
     * so a 302 reaches LoginResponseHandler.onFailure, which retries the login.
     */
    void login(String password) {
        final String url = "http://" + routerAddress + "/router/web_login.cgi";
        AsyncHttpClient client = new HttpClientHolder().getClient();
        client.setEnableRedirects(false);
        CookieHelper.applyLoginCookie(client, this);

        RequestParams params = new RequestParams();
        params.put("user", "admin");
        params.put("pass", password);
        client.get(url, params, new LoginResponseHandler(this, password));
    }

    /**
     * Reads WAN1's current config. WanConfigHandler stores the current MAC and then calls the
     * setter for type, so the MAC passed to the three config setters always comes from this reply.
     */
    final void fetchWanConfig(String type, AlertDialog dialog, ProgressLayout layout) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String url = "http://" + routerAddress + "/router/wan_config_show.cgi?uiname=WAN1";
        client.get(url, new WanConfigHandler(this, type, dialog, layout));
    }

    /**
     * Shows the new SSID and password after WiFi settings change. One button opens the system WiFi
     * settings and the other closes the dialog. The dialog is stored in reconnectDialog before the
     * dismiss listener can be clicked, and an outside touch also closes it.
     */
    void showReconnectDialog(String ssid, String password) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(RouterActivity.this, R.layout.dialog_reconnect_wifi, null);
        reconnectDialog = builder.create();
        TextView tvConnect = (TextView) dialogView.findViewById(R.id.tv_connect);
        TextView tvConnectComplete = (TextView) dialogView.findViewById(R.id.tv_connect_complete);
        TextView tvNameWifi = (TextView) dialogView.findViewById(R.id.tv_wifi_name);
        TextView tvPassword = (TextView) dialogView.findViewById(R.id.tv_wifi_password);

        tvNameWifi.setText("WiFi名称 : " + ssid);
        tvPassword.setText("WiFi密码 : " + password);
        tvConnect.setOnClickListener(new SettingsClickListener(this));
        tvConnectComplete.setOnClickListener(new DismissClickListener(this));

        reconnectDialog.setCanceledOnTouchOutside(true);
        reconnectDialog.setView(dialogView);
        reconnectDialog.show();
    }

    /**
     * First of two WiFi requests: it sets the basic AP settings, with the SSID URL-encoded and the
     * MAC read back from the "mac" key that WanConfigHandler writes. All other parameters are
     * fixed. WifiSaveHandler sends the security request through setWifiSecurity only when this one
     * succeeds, carrying the password, mode and manager-password flag along.
     */
    final void saveWifiSettings(String ssid, String password, int mode, boolean usePwdToManager, AlertDialog dialog) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String mac = SharedPreferenceUtil.getSecureString(this, "mac");
        StringBuilder sb = new StringBuilder()
                .append("http://").append(routerAddress).append("/router/wire_bas_ap_set.cgi")
                .append("?wire_enable=1").append("&AP_SSID=").append(Uri.encode(ssid)).append("&channel_band=1")
                .append("&channel_width=4").append("&channel_num=0").append("&wire_mac=").append(mac)
                .append("&network_mode=0").append("&radio_criterion=10").append("&SSID_broadcast=1")
                .append("&ap_id=0").append("&port_id=WIFI1").append("&region=1").append("&need_reboot=0")
                .append("&waln_partition=0").append("&timer_enable=0").append("&timer_day=")
                .append("&start_hour=").append("&start_minute=").append("&end_hour=").append("&end_minute=")
                .append("&nr=0");
        String url = sb.toString();
        client.get(url, new WifiSaveHandler(this, ssid, password, mode, usePwdToManager, dialog));
    }

    /**
     * Relies on currentSsid already being read for the title. The wifi dialog is built here once
     * and reused on every info-query failure.
     */
    private void initViews() {
        mTopBarLeft.setOnClickListener(view -> onBackClick(view));
        mTopBarTitle.setText("上网宝" + "-" + currentSsid);
        mRouterCheck.setOnClickListener(menuClickListener);
        mWifiSet.setOnClickListener(menuClickListener);
        mUser.setOnClickListener(menuClickListener);
        mRouterSet.setOnClickListener(menuClickListener);
        wifiDialog = createWifiDialog();
    }

    /**
     * Redetect button. It keeps the dialog open with a toast unless the device is on WiFi, and
     * even then it only closes the dialog without sending any request.
     */
    void checkWifiConnected(View view) {
        if (NetworkTypeUtil.getNetworkType(this) != ConnectivityManager.TYPE_WIFI) {
            ToastUtil.showToast(this, "您尚未连接wifi");
            return;
        }
        noInternetDialog.dismiss();
    }

    /**
     * Opens the connect-type dialog preselected to the probed type. It stores the type in
     * connectType and the inflated view in connectTypeView for the listeners and the config
     * setters. A type other than the three names checks no button and leaves the panels as the
     * layout defines them.
     */
    void showConnectTypeDialog(final String type) {
        connectType = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        connectTypeView = View.inflate(this, R.layout.dialog_connect_type, null);
        final AlertDialog dialog = builder.create();
        RadioGroup rgConnectType = (RadioGroup) connectTypeView.findViewById(R.id.rg_connect_type);
        LinearLayout llAreaBroadband = (LinearLayout) connectTypeView.findViewById(R.id.ll_area_broadband);
        LinearLayout llDialUp = (LinearLayout) connectTypeView.findViewById(R.id.ll_dial_up);
        LinearLayout llCompanyInternet = (LinearLayout) connectTypeView.findViewById(R.id.ll_company_internet);
        TextView next = (TextView) connectTypeView.findViewById(R.id.tv_next);
        switch (type) {
            case "DHCP":
                // The preselection happens before the change listener is attached, so it does not
                // trigger the listener's keyboard hiding or rewrite connectType.
                rgConnectType.check(R.id.rb_dhcp);
                llAreaBroadband.setVisibility(View.VISIBLE);
                llDialUp.setVisibility(View.GONE);
                llCompanyInternet.setVisibility(View.GONE);
                break;
            case "PPPOE":
                rgConnectType.check(R.id.rb_pppoe);
                llAreaBroadband.setVisibility(View.GONE);
                llDialUp.setVisibility(View.VISIBLE);
                llCompanyInternet.setVisibility(View.GONE);
                break;
            case "STATIC":
                rgConnectType.check(R.id.rb_static);
                llAreaBroadband.setVisibility(View.GONE);
                llDialUp.setVisibility(View.GONE);
                llCompanyInternet.setVisibility(View.VISIBLE);
                break;
        }
        final ProgressLayout layout = (ProgressLayout) connectTypeView.findViewById(R.id.progress);
        rgConnectType.setOnCheckedChangeListener(new ConnectTypeChangeListener(this, rgConnectType, llAreaBroadband, llDialUp, llCompanyInternet));
        next.setOnClickListener(new ConnectTypeSubmitListener(this, layout, dialog));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(connectTypeView);
        dialog.show();
    }

    /**
     * Builds the PPPoE WAN1 setting request from the dialog's trimmed account and password, both
     * URL-encoded, and the MAC from the WAN config reply. Every other parameter is a fixed value,
     * and PppoeConfigHandler reports the outcome.
     */
    final void pppoeConfigSet(String mac, AlertDialog dialog, ProgressLayout layout) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        EditText etAccount = (EditText) connectTypeView.findViewById(R.id.et_broadband_account);
        EditText etPassword = (EditText) connectTypeView.findViewById(R.id.et_broadband_password);
        String user = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String query = "?user=" + Uri.encode(user) + "&pass=" + Uri.encode(password) +
                "&mac=" + mac + "&mtu=1480" +
                "&up_bandwidth=0.00&down_bandwidth=0.00" +
                "&isp_radio=AUTO&isp=CHINATELECOM" +
                "&line_detect=0&time=1" +
                "&timer_enable=0" +
                "&monday=1&tuesday=2&wednesday=3&thursday=4&friday=5&saturday=6&sunday=7" +
                "&timer_day=&start_hour=&start_minute=&end_hour=&end_minute=" +
                "&pppoe_conf_radio=MANU&out_time=15&out_time_dr=15&pppoe_conf=AUTO" +
                "&work_mode_radio=ROUTE&work_mode=NAT&server_name=&ac_name=&dns1=&dns2=" +
                "&uiname=WAN1&connect_type=PPPOE";
        String url = "http://" + routerAddress + "/router/wan_config_set.cgi" + query;
        client.get(url, new PppoeConfigHandler(this, dialog, layout));
    }

    /**
     * Second WiFi request: it sets AP 0's security mode and key. mode is 0, 3 or 4 as mapped from
     * the chosen label in WifiSaveClickListener, and the password is sent URL-encoded.
     * WifiSecurityHandler finishes the flow.
     */
    final void setWifiSecurity(String ssid, String password, int mode, boolean usePwdToManager, AlertDialog dialog) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String query = "?ap_id=0&port_id=WIFI1" +
                "&ap_mode=" + mode + "&wpa_key=" + Uri.encode(password) +
                "&wpa_keytime=3600&wpa_mode=0&wpa_tkaes_flag=0";
        String url = "http://" + routerAddress + "/router/wireless_sec_set.cgi" + query;
        client.get(url, new WifiSecurityHandler(this, dialog, usePwdToManager, password, ssid));
    }

    /**
     * Only entry point for the first login, called from onCreate once routerAddress is known.
     */
    private void startLogin() {
        loginWithSavedPassword();
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Sets the admin password by sending the same value as both password entries.
     * ChangePasswordHandler logs in again with it on success.
     */
    void changeRouterPassword(final String password) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String query = "?action=1&id=0" +
                "&pwd1=" + Uri.encode(password) + "&pwd2=" + Uri.encode(password) + "&type=1&user=admin";
        String url = "http://" + routerAddress + "/router/new_user_pass_set.cgi" + query;
        client.get(url, new ChangePasswordHandler(this, password));
    }

    /**
     * Static WAN1 request. IP, mask, gateway and first DNS come trimmed and URL-encoded from the
     * dialog, and the second DNS is left empty. The MTU is 1500 here, where the PPPoE request uses
     * 1480.
     */
    final void staticConfigSet(String mac, AlertDialog dialog, ProgressLayout layout) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        EditText ipAddress = (EditText) connectTypeView.findViewById(R.id.et_ip_address);
        EditText zwym = (EditText) connectTypeView.findViewById(R.id.et_zwym);
        EditText gateway = (EditText) connectTypeView.findViewById(R.id.et_gateway);
        EditText firstDns = (EditText) connectTypeView.findViewById(R.id.et_first_dns);
        String ip = ipAddress.getText().toString().trim();
        String mask = zwym.getText().toString().trim();
        String gw = gateway.getText().toString().trim();
        String dns = firstDns.getText().toString().trim();
        String query = "?ip=" + Uri.encode(ip) +
                "&mask=" + Uri.encode(mask) + "&gw=" + Uri.encode(gw) +
                "&mac=" + mac + "&mtu=1500&dns1=" + Uri.encode(dns) +
                "&dns2=&up_bandwidth=0.00&down_bandwidth=0.00" +
                "&isp_radio=AUTO&isp=CHINATELECOM&line_detect=0&time=1" +
                "&timer_enable=0&monday=1&tuesday=2&wednesday=3&thursday=4" +
                "&friday=5&saturday=6&sunday=7&timer_day=&start_hour=" +
                "&start_minute=&end_hour=&end_minute=" +
                "&work_mode_radio=ROUTE&work_mode=NAT&uiname=WAN1&connect_type=STATIC";
        String url = "http://" + routerAddress + "/router/wan_config_set.cgi" + query;
        client.get(url, new StaticConfigHandler(this, dialog, layout));
    }

    /**
     * Uses the password stored after the last successful login, or "admin" when nothing is stored
     * or the stored value is empty.
     */
    private void loginWithSavedPassword() {
        String password = SharedPreferenceUtil.getSecureString(this, "login_password");
        if (password == null || "".equals(password)) {
            password = "admin";
        }
        login(password);
    }

    /**
     * DHCP takes no user input, so only the MAC varies in this request. The dialog and overlay are
     * passed through for DhcpConfigHandler.
     */
    final void dhcpConfigSet(String mac, AlertDialog dialog, ProgressLayout layout) {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String query = "?mac=" + mac +
                "&mtu=1500&up_bandwidth=0.00&down_bandwidth=0.00&isp_radio=AUTO" +
                "&isp=CHINATELECOM&line_detect=0&time=1&timer_enable=0" +
                "&monday=1&tuesday=2&wednesday=3&thursday=4&friday=5&saturday=6&sunday=7" +
                "&timer_day=&start_hour=&start_minute=&end_hour=&end_minute=" +
                "&work_mode_radio=ROUTE&work_mode=NAT&dns1=&dns2=&uiname=WAN1&connect_type=DHCP";
        String url = "http://" + routerAddress + "/router/wan_config_set.cgi" + query;
        client.get(url, new DhcpConfigHandler(this, dialog, layout));
    }

    /**
     * Asks for the router password after a rejected login. Outside touches and Back are both
     * blocked, so the confirm button is the only way out. Each confirm starts a new login, and
     * each rejection builds a new dialog.
     */
    final void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_enter_password, null);
        AlertDialog dialog = builder.create();
        EditText etDialogInputPassword = (EditText) dialogView.findViewById(R.id.et_dialog_input_password);
        TextView tvDialogSurePassword = (TextView) dialogView.findViewById(R.id.tv_dialog_sure_password);
        tvDialogSurePassword.setOnClickListener(new PasswordConfirmClickListener(this, etDialogInputPassword, dialog));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(dialogView);
        dialog.setOnKeyListener(new PasswordKeyListener(this));
        dialog.show();
    }

    /**
     * Starts the three dashboard loaders after login. They run independently, and each fills its
     * own views when its reply arrives.
     */
    final void loadRouterInfo() {
        startSpeedTest();
        loadSystemStatus();
        loadDayFlow();
    }

    /**
     * Reads the speed-test config stored as JSON under USER_VMS_SET. interval emits 0, 1, 2 and so
     * on, one per second, and take(duration + 1) keeps ticks 0 through duration, which gives
     * updateSpeed one start tick, duration - 1 middle ticks and one final tick. Work is subscribed
     * on the io scheduler, but updates are observed on the main thread because they set tvSpeed.
     * The subscription is handed to addSubscription.
     */
    private void startSpeedTest() {
        Gson g = new Gson();
        VmsConfigInfo c = g.fromJson(SharedPreferenceUtil.getSecureString(this, "USER_VMS_SET"), VmsConfigInfo.class);
        final VmsConfigInfo.DownSpeedTest cfg = c.downSpeedTest;
        speedTotal = 0;
        addSubscription(Observable.interval(1, TimeUnit.SECONDS)
                        .take(cfg.duration + 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> updateSpeed(cfg, tick))
        );
    }

    /**
     * POST with no parameters to the system status page; SystemStatusHandler fills in the device
     * count and uptime.
     */
    private void loadSystemStatus() {
        HttpClientHolder httpClientHolder = new HttpClientHolder();
        AsyncHttpClient client = httpClientHolder.getClient();
        String url = "http://" + routerAddress + "/router/ajax_show_system_status.cgi";
        client.post(url, new SystemStatusHandler(this));
    }

    /**
     * POST with no parameters to the day-flow page; DayFlowHandler shows today's traffic.
     */
    private void loadDayFlow() {
        HttpClientHolder httpClientHolder = new HttpClientHolder();
        AsyncHttpClient client = httpClientHolder.getClient();
        String url = "http://" + routerAddress + "/app/cr_app/webs/cur_day_flow_show.cgi";
        client.post(url, new DayFlowHandler(this));
    }

    /**
     * Uses a new plain AsyncHttpClient rather than the HttpClientHolder one for the service on
     * port 7000. Any successful reply leads to a login.
     */
    final void queryRouterInfo() {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "http://" + routerAddress + ":7000/lua?type=info";
        client.get(url, new InfoResponseHandler(this));
    }

    /**
     * Its positive button cancels the dialog and opens the system WiFi settings screen. An outside
     * touch also closes it.
     */
    private CustomDialog createWifiDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setPositiveButton(R.string.dialog_positive_button, new WifiDialogClickListener(this));
        CustomDialog dialog = builder.create(R.layout.wifi_dialog);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    /**
     * Stops running downloads, clears stored cookies and removes the receiver before the views are
     * unbound. HTTP replies that arrive later find null view fields, which the handlers check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        speedTester.stopDownloadTasks();
        CookieHelper.clearCookies(getApplicationContext());
        unregisterReceiver(networkStateReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * FirstSettingHandler decides from the reply whether to open the begin-manage dialog.
     */
    final void queryFirstSetting() {
        AsyncHttpClient client = new HttpClientHolder().getClient();
        String url = "http://" + routerAddress + "/router/igd_param_status.cgi";
        client.get(url, new FirstSettingHandler(this));
    }

    /**
     * Entry to the guided setup. The start button probes the WAN type using this dialog's overlay,
     * the skip button only closes the dialog, and outside touches are ignored.
     */
    final void showBeginManageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_begin_manage_router, null);
        AlertDialog dialog = builder.create();
        TextView tvBeginManage = (TextView) dialogView.findViewById(R.id.tv_dialog_begin_manager_router_begin_manager);
        TextView tvSkip = (TextView) dialogView.findViewById(R.id.tv_dialog_begin_manager_router_skip);
        final ProgressLayout layout = (ProgressLayout) dialogView.findViewById(R.id.progress);

        tvBeginManage.setOnClickListener(new BeginManageClickListener(this, dialog, layout));
        tvSkip.setOnClickListener(new SkipClickListener(this, dialog));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Last setup dialog. The WiFi name starts as the current SSID, the password field is hidden
     * and the manager-password box is disabled until an encryption type is picked through
     * SecurityTypeCallback. The save button validates the input and starts the two WiFi requests.
     */
    final void showWifiPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_set_wifi_password, null);
        AlertDialog dialog = builder.create();
        TextView tvBegin = (TextView) dialogView.findViewById(R.id.tv_begin);
        EditText etWifiName = (EditText) dialogView.findViewById(R.id.et_wifi_name);
        etWifiName.setText(currentSsid);

        TextView tvWifiEncryption = (TextView) dialogView.findViewById(R.id.tv_wifi_encryption);
        EditText etWifiPassword = (EditText) dialogView.findViewById(R.id.et_wifi_password);
        etWifiPassword.setVisibility(View.GONE);
        CheckBox cbUsePwdToManager = (CheckBox) dialogView.findViewById(R.id.cb_use_pwd_to_manager);
        cbUsePwdToManager.setEnabled(false);
        tvWifiEncryption.setOnClickListener(new SecurityTypeClickListener(this, etWifiPassword, cbUsePwdToManager, tvWifiEncryption));
        tvBegin.setOnClickListener(new WifiSaveClickListener(this, etWifiName, etWifiPassword,
                tvWifiEncryption, cbUsePwdToManager, dialog));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Opens the system WiFi settings screen from the reconnect dialog.
     */
    final void openWifiSettings() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * The status request is sent before the dialog is shown. InternetCheckHandler later marks the
     * icons or replaces this dialog with the cannot-connect one.
     */
    final void showCheckInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_check_surf_internet, null);
        AlertDialog dialog = builder.create();
        TextView completeView = (TextView) dialogView.findViewById(R.id.tv_complete);
        ImageView baiduView = (ImageView) dialogView.findViewById(R.id.iv_baidu);
        ImageView sinaView = (ImageView) dialogView.findViewById(R.id.iv_sina);
        checkInternetAccess(dialog, completeView, baiduView, sinaView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Each call creates a new dialog and overwrites noInternetDialog. Redetect closes it only when
     * the device is on WiFi, the back text just closes it, and the Back key finishes the activity
     * through CannotConnectKeyListener. Outside touches are ignored.
     */
    final void showCannotConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_canno_connect_internet, null);
        noInternetDialog = builder.create();
        TextView redetectView = (TextView) dialogView.findViewById(R.id.tv_dialog_canno_connect_internet_redetect);
        TextView backView = (TextView) dialogView.findViewById(R.id.tv_dialog_canno_connect_internet_back);

        redetectView.setOnClickListener(view -> checkWifiConnected(view));
        backView.setOnClickListener(view -> dismissNoInternetDialog(view));
        noInternetDialog.setCanceledOnTouchOutside(false);
        noInternetDialog.setOnKeyListener(new CannotConnectKeyListener(this));
        noInternetDialog.setView(dialogView);
        noInternetDialog.show();
    }
}
