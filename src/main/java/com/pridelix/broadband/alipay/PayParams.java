/*
 * Holds the four values that PayResultCallback puts into a signed Alipay order. The fields are
 * package-private so that class reads them directly, and only these setters fill them.
 */
package com.pridelix.broadband.alipay;

/**
 * 支付宝支付参数
 */
public class PayParams {
    // 支付中心返回的支付单号，作为商户订单号交给支付宝
    String payNo;
    // 订单号
    String orderNo;
    // 商品名称
    String subject;
    // 金额（元）
    float amount;

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The amount is formatted with two decimals when the order is built, so 12.5 becomes 12.50.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }
}
