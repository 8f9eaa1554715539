package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.domain.WifiBaseSetInfo;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class WifiSettingActivity$12 extends AsyncHttpResponseHandler {
    final WifiSettingActivity activity;

    WifiSettingActivity$12(WifiSettingActivity activity) {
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
