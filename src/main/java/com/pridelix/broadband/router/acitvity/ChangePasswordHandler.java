/*
 * Receives the router's reply to a password change request. The raw body is scanned as text for
 * the quoted SUCCESS array marker and is not parsed. When the marker is present, the activity logs
 * in again with the new password, and the login handler then stores it. Any other body, and any
 * HTTP failure, shows a save-failed toast.
 */
package com.pridelix.broadband.router.acitvity;

import android.util.Log;

import com.pridelix.broadband.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ChangePasswordHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final String password;

    ChangePasswordHandler(RouterActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        // String.valueOf turns a null error message into the text "null", so the log call always
        // receives a non-null string.
        Log.e("RouterActivity", String.valueOf(error.getMessage()));
        ToastUtil.showToast(activity, "路由器密码保存失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String info = new String(response);
        if (info.contains("[\"SUCCESS\"]")) {
            ToastUtil.showToast(activity, "路由器密码修改成功");
            activity.login(password);
        } else {
            ToastUtil.showToast(activity, "路由器密码保存失败");
        }
    }
}
