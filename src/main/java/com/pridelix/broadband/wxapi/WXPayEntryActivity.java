/*
 * Receives WeChat SDK callbacks for a payment and hosts the order payment fragment under a payment
 * title bar. On a pay response with error code 0 it opens the order success screen with the
 * fragment's order id and amount, then closes itself. On code -1 it only shows a failure toast.
 */
package com.pridelix.broadband.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.pridelix.broadband.activity.MyBaseActivity;
import com.pridelix.broadband.activity.myorder.OrderSuccessActivity;
import com.pridelix.broadband.pay.OrderPayPresenter;
import com.pridelix.broadband.fragment.homepage.broadbandpackage.OrderPayFragment;
import com.pridelix.broadband.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI wxApi;
    private final int failCode = -1;
    private final int successCode = 0;

    /**
     * The success branch reads the order id and amount from this same instance.
     */
    private OrderPayFragment orderPayFragment = new OrderPayFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, OrderPayPresenter.APP_ID);
        // The SDK parses the intent and calls back onReq or onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
        addFragment(orderPayFragment);
        setTopBarTitleText("付款");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5 is the WeChat pay response type
        if (resp.getType() == 5) {
            if (resp.errCode == successCode) {
                Intent intent = new Intent(this, OrderSuccessActivity.class);
                ToastUtil.showToast(this,"支付成功");
                intent.putExtra("orderId", orderPayFragment.getOrderId());
                // Concatenation with "" makes the extra a String, not a number.
                intent.putExtra("price", "" + orderPayFragment.getPayAmount());
                startActivity(intent);
                // Removes this activity from the back stack after moving on.
                finish();
            } else if (resp.errCode == failCode) {
                // Codes other than 0 and -1 get no feedback.
                ToastUtil.showToast(this,"微信支付失败请重新支付");
            }
        }
    }
}
