/*
 * Handles the router login reply and drives what follows it. A body with the quoted SUCCESS marker
 * counts as logged in: cookies loaded from storage are installed, the password is saved, and the
 * dashboard loaders and the first-setting query start. Any other body shows a wrong-password toast
 * and the password dialog. login() turns redirects off, so a 302 arrives here as a failure and is
 * answered by logging in again with the same password. Other failures only toast.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.network.CookieHelper;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 登录路由器
 */
class LoginResponseHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final String password;

    LoginResponseHandler(RouterActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        if (statusCode == 302) {
            activity.login(password);
        } else {
            ToastUtil.showToast(activity, "请求失败");
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String result = new String(response);
        if (result.contains("[\"SUCCESS\"]")) {//登录成功
            //保存cookie
            CookieHelper.setCookies(CookieHelper.loadCookies(activity));
            // Only a password the router has accepted is stored, so loginWithSavedPassword and
            // InfoResponseHandler reuse a value that worked.
            SharedPreferenceUtil.putSecureString(activity, "login_password", password);
            activity.loadRouterInfo();
            activity.queryFirstSetting();
        } else {//登录失败
            ToastUtil.showToast(activity, "路由器密码出错");
            activity.showPasswordDialog();
        }
    }
}
