/*
 * Completes the internet-check dialog from the router's interface status reply. The body is read
 * as a JSON array whose first object holds a WAN1 object with an integer status. Status 0 marks
 * both site icons as connected and lets the complete button close the dialog. Any other status, a
 * parse error or an HTTP failure closes this dialog and opens the cannot-connect dialog instead.
 */
package com.pridelix.broadband.router.acitvity;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.R;
import com.pridelix.broadband.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InternetCheckHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;
    final ImageView baiduView;
    final ImageView sinaView;
    final TextView completeView;
    final AlertDialog dialog;

    InternetCheckHandler(RouterActivity activity, ImageView iv_baidu, ImageView iv_sina,
                         TextView tv_complete, AlertDialog dialog) {
        this.activity = activity;
        this.baiduView = iv_baidu;
        this.sinaView = iv_sina;
        this.completeView = tv_complete;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        LogUtil.log("RouterActivity", "请求失败");
        dialog.dismiss();
        activity.showCannotConnectDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String result = new String(response);
        LogUtil.log("RouterActivity", "\n能否上网信息：" + result);
        // Boxed so that a parse failure leaves it null, which the check below treats as not
        // connected rather than as status 0.
        Integer r = null;
        try {
            // Worked case: a body [{"WAN1":{"status":0}}] yields 0. An empty array makes get(0)
            // throw JSONException, and a missing WAN1 or status key throws too, so r stays null in
            // both cases.
            JSONObject info = (JSONObject) new JSONArray(result).get(0);
            info = info.getJSONObject("WAN1");
            r = info.getInt("status");
            LogUtil.log("RouterActivity", "\n 获取的状态：" + r);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (r != null && r == 0) {
            baiduView.setImageResource(R.mipmap.connect_successed);
            sinaView.setImageResource(R.mipmap.connect_successed);
            // This is the only place the complete button gets a click listener, so before a
            // successful check the dialog closes only through Back or an outside touch.
            completeView.setOnClickListener(new InternetCheckCloseListener(this));
        } else {
            dialog.dismiss();
            activity.showCannotConnectDialog();
        }
    }
}
