/*
 * Fills in the device count and the router uptime from the system status reply, parsed with Gson.
 * Uptime shows only its largest non-zero unit: day 2 and hour 5 give "2天", and all zeros leave an
 * empty text. Null views after unbind make the handler return early, and a failure only prints the
 * status code.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.domain.SystemStatus;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SystemStatusHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;

    SystemStatusHandler(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        System.out.print(statusCode + "");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        SystemStatus status = new Gson().fromJson(result, SystemStatus.class);
        // tvDeviceNum is null after unbind in onDestroy, so a late reply stops here before
        // touching any view.
        if (status == null || activity.tvDeviceNum == null) {
            return;
        }
        activity.tvDeviceNum.setText(status.connects + "台");
        SystemStatus.ConnectUpTime upTime = status.upTime;
        // The device count is already shown at this point, so a reply without uptime still updates
        // it.
        if (upTime == null) {
            return;
        }
        String txt = "";
        if (upTime.day != 0) {
            txt = upTime.day + "天";
        } else if (upTime.hour != 0) {
            txt = upTime.hour + "小时";
        } else if (upTime.minute != 0) {
            txt = upTime.minute + "分钟";
        } else if (upTime.second != 0) {
            txt = upTime.second + "秒";
        }
        if (activity.tvConnectTime != null) {
            activity.tvConnectTime.setText(txt);
        }
    }
}
