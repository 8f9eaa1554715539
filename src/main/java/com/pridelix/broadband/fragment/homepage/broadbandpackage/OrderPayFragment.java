/*
 * Lets the user pay for an already prepared broadband order with either Alipay or WeChat Pay.
 * initViews reads the order data from the intent extras and wires three throttled click listeners:
 * two pick the payment method and one submits. Submitting calls createOrder, which asks
 * PmcOrderApi for a pay number on the io scheduler and then passes it on the main thread to
 * alipayPay or wechatPay. Both payment paths read the shared payInfo field, so initViews must run
 * before any of them.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.myorder.OrderSuccessActivity;
import com.pridelix.broadband.alipay.PayParams;
import com.pridelix.broadband.alipay.PayResultCallback;
import com.pridelix.broadband.api.PmcOrderApi;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.FragmentResultSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.PmcOrderResultInfo;
import com.pridelix.broadband.module.entities.PrepareThirdPartyPayInfo;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.pridelix.broadband.pay.OrderPayPresenter;
import com.pridelix.broadband.pay.PayRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPayFragment extends MyBaseFragment {

    @Bind(R.id.iv_order_alipay)
    ImageView ivOrderAlipay;
    @Bind(R.id.ll_alipay_layout)
    LinearLayout llAlipayLayout;
    @Bind(R.id.ll_weixinpay_layout)
    LinearLayout llWeixinpayLayout;
    @Bind(R.id.iv_order_weixinpay)
    ImageView ivOrderWeixinpay;
    @Bind(R.id.tv_pay_maney)
    TextView tvPayManey;
    @Bind(R.id.btn_pay_submit)
    Button btnPaySubmit;

    /**
     * Set once in initViews from the "payid" extra; every later method reads it, so it must be
     * present before any click can reach createOrder.
     */
    PrepareThirdPartyPayInfo payInfo;
    int payType; //0 为微信，1为支付宝
    /**
     * Built with the fragment, so each fragment instance uses its own API client.
     */
    private PmcOrderApi orderService = new PmcOrderApi();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_pay, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initViews() {
        // The cast assumes the caller put a PrepareThirdPartyPayInfo under "payid"; if it is
        // missing, payInfo is null and the next line throws.
        payInfo = (PrepareThirdPartyPayInfo) getIntentExtras().getParcelable("payid");
        // Concatenation formats the float amount directly, so an amount of 99.5 shows as "￥99.5".
        tvPayManey.setText("￥"+payInfo.amount);
        ivOrderAlipay.setImageResource(R.mipmap.bg_choose_dialog_hover);
        ivOrderWeixinpay.setImageResource(R.mipmap.bg_choose_dialog_unhover);
        // Starts on Alipay so the stored choice matches the icon highlighted just above.
        payType = 1;
        llAlipayLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                ivOrderAlipay.setImageResource(R.mipmap.bg_choose_dialog_hover);
                ivOrderWeixinpay.setImageResource(R.mipmap.bg_choose_dialog_unhover);
                payType = 1;
            }
        });
        llWeixinpayLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                ivOrderWeixinpay.setImageResource(R.mipmap.bg_choose_dialog_hover);
                ivOrderAlipay.setImageResource(R.mipmap.bg_choose_dialog_unhover);
                payType = 0;
            }
        });
        btnPaySubmit.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                super.onViewClick(view);
                // Only 0 and 1 are ever assigned, so exactly one branch runs; each passes the
                // channel string that createOrder and the server use.
                if (payType == 1){
                    createOrder("ALIPAID_MOBILE");
                }else if (payType == 0){
                    createOrder("WEIXIN_MOBILE");
                }


            }
        });
    }


    /**
     * 生成订单，成功后按支付方式发起支付
     * @param payType 支付方式
     */
    final void createOrder(final String payType){
        showProgressDialog("正在生成订单");
        // Turns the numeric order id into the string queryOrder expects, for example 1024 becomes
        // "1024".
        String productPackageStr = payInfo.orderId+"";
        // The request runs on the io scheduler, and the result is delivered on the main thread
        // because onNext starts payment UI.
        orderService.queryOrder(productPackageStr, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FragmentErrorSubscriber<PmcOrderResultInfo>(this) {
                    @Override
                    public void onNext(PmcOrderResultInfo orderInfo) {
                        super.onNext(orderInfo);
                        // The payType here is the string parameter, which hides the int field, so
                        // the branch follows the channel sent to the server and not a later click.
                        if ("ALIPAID_MOBILE".equals(payType)) {
                            alipayPay(orderInfo.payNo);
                        } else {
                            wechatPay(orderInfo.payNo);
                        }
                    }
                });
    }

    final void wechatPay(String preparedPayOrderNo){
        // When WeChat is unavailable, isWeixinReady has already shown the reason, and this method
        // then does nothing.
        if (isWeixinReady()){//如果支持微信支付
            final OrderPayPresenter presenter = new OrderPayPresenter(getActivity());
            PayRequest payRequest = new PayRequest();

            payRequest.outTradeNo = payInfo.orderNo;
            //pay_no(系统订单号）
            payRequest.payNo = preparedPayOrderNo;
            //orderAmount
            payRequest.amount = payInfo.amount;
            //orderNo 订单号
            payRequest.orderNo = payInfo.orderNo;
            showProgressDialog("正在进行微信支付");
            // The three steps run one after another on the io thread: requestPrepay turns the
            // request into params, sendPayRequest sends them to WeChat, and checkPayResult
            // produces the Boolean delivered to the subscriber.
            Observable<Boolean> observable = Observable.just(payRequest)
                    .map(request -> presenter.requestPrepay(request))
                    .map(params -> presenter.sendPayRequest(params))
                    .map(sent -> presenter.checkPayResult());
            // The subscription is added to destroySubscriptions together with the fragment's other
            // subscriptions rather than dropped.
            destroySubscriptions.add(observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FragmentResultSubscriber<Boolean>(OrderPayFragment.this) {
                        @Override
                        public void onNext(Boolean checkResult) {
                            super.onNext(checkResult);
                        }
                    }));
        }
    }

    final void alipayPay(String payNo){
        PayParams payParams = new PayParams();
        payParams.setPayNo(payNo);
        payParams.setOrderNo(payInfo.orderNo);
        payParams.setSubject(payInfo.subject);
        payParams.setAmount(payInfo.amount);
        // The three overrides receive the outcome of pay(payParams) below; only success leaves
        // this screen.
        PayResultCallback payCallback = new PayResultCallback(getActivity()) {
            @Override
            public void onPaySuccess() {
                ToastUtil.showToast(getActivity(),"支付结果成功");
                // Passes the amount and the string order id to the success screen, then finishThis
                // closes this page so the user does not return to it.
                Intent intent = new Intent(getActivity(),OrderSuccessActivity.class);
                intent.putExtra("price",payInfo.amount);
                intent.putExtra("orderId",getOrderId());
                startActivityForResult(intent,0);
                finishThis();
            }

            @Override
            public void onPayPending() {
                ToastUtil.showToast(getActivity(),"支付结果确认中");
            }

            @Override
            public void onPayFailed() {
                ToastUtil.showToast(getActivity(),"支付失败，请重新支付");
            }
        };
        payCallback.pay(payParams);
    }

    /**
     * 判断是否支持微信
     */
    public boolean isWeixinReady(){
        // Stays false unless the API object exists, WeChat is installed and its API is supported;
        // each failing check shows its own toast.
        boolean b = false;
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), OrderPayPresenter.APP_ID);
        if (wxapi != null) {
            if (wxapi.isWXAppInstalled()) {
                if (wxapi.isWXAppSupportAPI()) {
                    b = true;
                } else {
                    ToastUtil.showToast(getActivity(), "您的微信版本太低，请先升级！");
                }
            } else {
                ToastUtil.showToast(getActivity(), "检测到您尚未安装微信");
            }
        } else {
            // A null API object is reported with the same message as a missing WeChat install.
            ToastUtil.showToast(getActivity(), "检测到您尚未安装微信");
        }
        return b;
    }

    public String getOrderId(){
        // Gives the same string form of orderId that createOrder sends to queryOrder.
        return payInfo.orderId+"";
    }
    public float getPayAmount(){
        return payInfo.amount;
    }
}
