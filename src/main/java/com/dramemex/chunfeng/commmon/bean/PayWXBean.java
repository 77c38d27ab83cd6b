/*
 * Holds payment request values as plain Strings: app and partner ids, a prepay id, a nonce, a
 * timestamp, a package value, a signature and two order references. It extends no base bean, so it
 * carries no status fields. Values are stored exactly as set and returned unchanged.
 */
package com.dramemex.chunfeng.commmon.bean;

public class PayWXBean {

    /**
     * AppId : 应用id
     * PartnerId : 商户id
     * PrepayId : 微信返回的支付交易会话ID
     * NonceStr : 随机字符串
     * Timestamp : 时间戳
     * PackageValue : Sign=WXPay
     * Sign : 签名
     * Order : 订单号
     */

    private String AppId;
    private String PartnerId;
    private String PrepayId;
    private String NonceStr;
    private String Timestamp;
    private String PackageValue;
    private String Sign;
    private String Order;

    public String getAppId() {
        return AppId;
    }

    /**
     * Fields start with a capital letter, so the lowercase parameter is a different variable, and
     * the bare assignment reaches the field without needing this.
     */
    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public void setPartnerId(String partnerId) {
        PartnerId = partnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public void setPrepayId(String prepayId) {
        PrepayId = prepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public void setNonceStr(String nonceStr) {
        NonceStr = nonceStr;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public String getPackageValue() {
        return PackageValue;
    }

    public void setPackageValue(String packageValue) {
        PackageValue = packageValue;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    /**
     * Declared apart from Order. The two are separate fields, and setting one leaves the other
     * unchanged.
     */
    private String OrderID;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
