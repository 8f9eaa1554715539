package com.pridelix.broadband.pay;

/**
 * 微信支付请求：本地订单号、支付中心返回的支付单号和金额
 */
public class PayRequest {
    // 商户订单号
    public String outTradeNo;
    // pay_no(系统订单号)，即支付中心为微信渠道生成的预支付单号
    public String payNo;
    // 订单金额（元）
    public float amount;
    // 订单号
    public String orderNo;
}
