/*
 * Shows today's traffic total from the router's day-flow reply. Gson parses the body into a
 * ResponseInfo that wraps CurDayFlow, using DayFlowTypeToken to keep the generic type. The byte
 * count is formatted by Android's Formatter into a readable size and written to the activity's
 * tvCurFlow. Failures only print the status code to standard output.
 */
package com.pridelix.broadband.router.acitvity;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.pridelix.broadband.router.domain.CurDayFlow;
import com.pridelix.broadband.router.domain.ResponseInfo;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class DayFlowHandler extends AsyncHttpResponseHandler {
    final RouterActivity activity;

    DayFlowHandler(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        System.out.print(statusCode + "");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        Gson g = new Gson();
        ResponseInfo<CurDayFlow> info = g.fromJson(result, new DayFlowTypeToken(this).getType());
        if (info != null && info.content != null) {
            // tvCurFlow becomes null once ButterKnife unbinds in onDestroy, so a reply that
            // arrives after that is dropped.
            if (activity.tvCurFlow == null) {
                return;
            }
            String flow = Formatter.formatFileSize(activity, info.content.curDayFlow);
            if (!TextUtils.isEmpty(flow)) {
                activity.tvCurFlow.setText(flow);
            }
        }
    }
}
