/*
 * Handles the port-7000 info query sent when WiFi returns. Any successful reply, whatever its
 * body, starts a login with the stored router password, or with "admin" when none is stored or it
 * is empty. A failed request shows the activity's wifi dialog instead.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class InfoResponseHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;

    InfoResponseHandler(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        activity.wifiDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String password = SharedPreferenceUtil.getSecureString(activity, "login_password");
        if (password == null || "".equals(password)) {
            password = "admin";
        }
        activity.login(password);
    }
}
