/*
 * setLayoutView maps each indicator's action to a step with stepOf, names the row with nameOf and
 * stores it in rows. The show*Progress, show*Success and show*Failure methods then switch one
 * step's row through setState. resetIcons returns the rows to waiting for a new run, and
 * clearViews removes them. Both also hide the three buttons.
 */
package com.pridelix.broadband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorShell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Progress of the smart diagnosis: one row per kind of test in the indicator list, each waiting,
 * in progress, passed or failed. A Wi-Fi failure shows the Wi-Fi hint button and a network (ping)
 * failure the network hint button; the screen gives them their click listeners. The web test
 * reports through the download row.
 */
public class SmartDiagnoseProgressLayout extends LinearLayout {

    static final String STEP_WIFI = "wifi";
    static final String STEP_PING = "ping";
    static final String STEP_STABLE_PING = "stable_ping";
    static final String STEP_DNS = "dns";
    static final String STEP_DOWN = "down";

    /**
     * Row states for setState; any value other than progress, success or failure is shown as
     * waiting.
     */
    static final int STATE_WAIT = 0;
    static final int STATE_PROGRESS = 1;
    static final int STATE_SUCCESS = 2;
    static final int STATE_FAILURE = 3;

    /**
     * This container and the three buttons must exist in R.layout.view_smart_diagnose_progress,
     * since hideButtons and setState use them without null checks.
     */
    private LinearLayout itemsLayout;
    private View btnSmartWifiHint;
    private View btnSmartNetworkHint;
    private View btnSmartSendReport;

    /**
     * Rows by step, in the order of the indicator list.
     */
    private final Map<String, View> rows = new LinkedHashMap<>();

    public SmartDiagnoseProgressLayout(Context context) {
        super(context);
        initView(context);
    }

    public SmartDiagnoseProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // The layout is inflated with attachToRoot true, so its views become children of this
        // LinearLayout and findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_smart_diagnose_progress, this, true);
        itemsLayout = (LinearLayout) findViewById(R.id.ll_smart_diagnose_items);
        btnSmartWifiHint = findViewById(R.id.btn_smart_wifi_hint);
        btnSmartNetworkHint = findViewById(R.id.btn_smart_network_hint);
        btnSmartSendReport = findViewById(R.id.btn_smart_send_report);
    }

    /**
     * Builds one waiting row per kind of test, in list order. The "diagnose_result" entry and
     * entries whose shell cannot be read get no row.
     */
    public void setLayoutView(ArrayList<IndicatorInfo> indicators) {
        // Clearing first lets the method be called again without rows piling up.
        clearViews();
        if (indicators == null) {
            return;
        }
        for (IndicatorInfo indicator : indicators) {
            if (indicator == null || "diagnose_result".equals(indicator.indicatorKey)) {
                continue;
            }
            String action;
            try {
                IndicatorShell shell = IndicatorShell.parse(indicator.shell);
                action = shell == null ? null : shell.action;
            } catch (Exception e) {
                action = null;
            }
            String step = stepOf(action);
            // Only one row is made per step. If web_test comes before down_test, there is a single
            // download row named after the web test, and the later entry is skipped.
            if (step == null || rows.containsKey(step)) {
                continue;
            }
            // attachToRoot is false, so the row gets layout params from itemsLayout and is added
            // by the addView call below.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.view_smart_diagnose_item, itemsLayout, false);
            ((TextView) row.findViewById(R.id.tv_smart_item_name)).setText(nameOf(action));
            itemsLayout.addView(row);
            rows.put(step, row);
            setState(step, STATE_WAIT);
        }
    }

    /**
     * The row a test action reports to, or null for an unknown action.
     */
    static String stepOf(String action) {
        // Unknown and null actions map to null, which setLayoutView treats as no row.
        if ("wifi_test".equals(action)) {
            return STEP_WIFI;
        } else if ("ping_test".equals(action)) {
            return STEP_PING;
        } else if ("stable_ping_test".equals(action)) {
            return STEP_STABLE_PING;
        } else if ("dns_test".equals(action)) {
            return STEP_DNS;
        } else if ("down_test".equals(action) || "web_test".equals(action)) {
            return STEP_DOWN;
        }
        return null;
    }

    static String nameOf(String action) {
        // A switch on a null string throws NullPointerException. setLayoutView only calls this
        // after stepOf has matched, so action is non-null there. Any other action, down_test
        // included, gets the download name.
        switch (action) {
            case "wifi_test":
                return "WIFI信号检测";
            case "ping_test":
                return "网络连接检测";
            case "stable_ping_test":
                return "网络稳定性检测";
            case "dns_test":
                return "域名解析检测";
            case "web_test":
                return "网页浏览检测";
            default:
                return "下载速度检测";
        }
    }

    /**
     * Removes every row and hides the three buttons.
     */
    public void clearViews() {
        // Rows leave both the container and the map, so later state calls find no row and do
        // nothing.
        itemsLayout.removeAllViews();
        rows.clear();
        hideButtons();
    }

    /**
     * Puts every row back to waiting and hides the three buttons, for a new run.
     */
    public void resetIcons() {
        // The rows and their names stay; only the icons, texts and buttons change.
        for (String step : rows.keySet()) {
            setState(step, STATE_WAIT);
        }
        hideButtons();
    }

    private void hideButtons() {
        btnSmartWifiHint.setVisibility(GONE);
        btnSmartNetworkHint.setVisibility(GONE);
        btnSmartSendReport.setVisibility(GONE);
    }

    private void setState(String step, int state) {
        View row = rows.get(step);
        // A step with no row, because its test was not in the indicator list, is ignored.
        if (row == null) {
            return;
        }
        ImageView icon = (ImageView) row.findViewById(R.id.iv_smart_item_state);
        ProgressBar progress = (ProgressBar) row.findViewById(R.id.pb_smart_item_progress);
        TextView text = (TextView) row.findViewById(R.id.tv_smart_item_state);
        // Progress shows the spinner in place of the icon; every other state shows the icon and
        // hides the spinner.
        progress.setVisibility(state == STATE_PROGRESS ? VISIBLE : GONE);
        icon.setVisibility(state == STATE_PROGRESS ? GONE : VISIBLE);
        switch (state) {
            case STATE_PROGRESS:
                text.setText("检测中...");
                text.setTextColor(getResources().getColor(R.color.color_light_blue));
                break;
            case STATE_SUCCESS:
                icon.setImageResource(R.mipmap.bg_smart_diagnose_success);
                text.setText("正常");
                text.setTextColor(getResources().getColor(R.color.color_order_success));
                break;
            case STATE_FAILURE:
                icon.setImageResource(R.mipmap.bg_smart_diagnose_failure);
                text.setText("异常");
                text.setTextColor(getResources().getColor(R.color.color_views_fail));
                break;
            default:
                icon.setImageResource(R.mipmap.bg_smart_diagnose_wait);
                text.setText("等待检测");
                text.setTextColor(getResources().getColor(R.color.color_shallow_gray));
                break;
        }
    }

    public void showWifiProgress() {
        setState(STEP_WIFI, STATE_PROGRESS);
    }

    public void showWifiSuccess() {
        setState(STEP_WIFI, STATE_SUCCESS);
    }

    /**
     * Marks the Wi-Fi row failed and shows the Wi-Fi hint button.
     */
    public void showWifiFailure() {
        setState(STEP_WIFI, STATE_FAILURE);
        // The button is shown even when the list produced no Wi-Fi row.
        btnSmartWifiHint.setVisibility(VISIBLE);
    }

    /**
     * Only the hint button is hidden; the row keeps its failure state.
     */
    public void hideWifiFailure() {
        btnSmartWifiHint.setVisibility(GONE);
    }

    public void showPingProgress() {
        setState(STEP_PING, STATE_PROGRESS);
    }

    public void showPingSuccess() {
        setState(STEP_PING, STATE_SUCCESS);
    }

    /**
     * Marks the network row failed and shows the network hint button.
     */
    public void showPingFailure() {
        setState(STEP_PING, STATE_FAILURE);
        btnSmartNetworkHint.setVisibility(VISIBLE);
    }

    public void hidePingFailure() {
        btnSmartNetworkHint.setVisibility(GONE);
    }

    public void showStablePingProgress() {
        setState(STEP_STABLE_PING, STATE_PROGRESS);
    }

    public void showStablePingSuccess() {
        setState(STEP_STABLE_PING, STATE_SUCCESS);
    }

    public void showStablePingFailure() {
        // Stability, DNS and download failures change only their row and reveal no button.
        setState(STEP_STABLE_PING, STATE_FAILURE);
    }

    public void showDnsProgress() {
        setState(STEP_DNS, STATE_PROGRESS);
    }

    public void showDnsSuccess() {
        setState(STEP_DNS, STATE_SUCCESS);
    }

    public void showDnsFailure() {
        setState(STEP_DNS, STATE_FAILURE);
    }

    public void showDownProgress() {
        setState(STEP_DOWN, STATE_PROGRESS);
    }

    public void showDownSuccess() {
        setState(STEP_DOWN, STATE_SUCCESS);
    }

    public void showDownFailure() {
        setState(STEP_DOWN, STATE_FAILURE);
    }

    public void showSendReport() {
        // Only this call shows the report button; clearViews and resetIcons hide it again.
        btnSmartSendReport.setVisibility(VISIBLE);
    }

    public View getBtnSmartWifiHint() {
        return btnSmartWifiHint;
    }

    public View getBtnSmartNetworkHint() {
        return btnSmartNetworkHint;
    }

    public View getBtnSmartSendReport() {
        return btnSmartSendReport;
    }
}
