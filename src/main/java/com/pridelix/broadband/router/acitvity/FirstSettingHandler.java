/*
 * Decides, after a successful login, whether to start the guided setup. The igd_param_status reply
 * is parsed into FirstSetting. A value of 0 only logs and leaves the main screen as it is, while
 * any other value opens the begin-manage dialog. An empty body makes Gson return null, which is
 * ignored, and an HTTP failure only logs.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.domain.FirstSetting;
import com.pridelix.broadband.util.LogUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FirstSettingHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;

    FirstSettingHandler(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String info = new String(response);
        FirstSetting setting = new Gson().fromJson(info, FirstSetting.class);
        if (setting == null) {
            return;
        }
        int value = setting.value;
        if (value == 0) {
            LogUtil.log("RouterActivity", "配置过，进入主界面");
        } else {
            LogUtil.log("RouterActivity", "没有配置过，进入路由管理界面");
            activity.showBeginManageDialog();
        }
    }
}
