/*
 * Purchase request for XKGameSdk.pay, filled in one go through build, because the fields have no
 * setters.
 */
package com.valmelor.gamesdk.keep;

/**
 * 支付信息
 */
public class PaymentInfo {
    private String goodsName;
    private String goodsDesc;
    private String price;
    private String orderId;
    private String notifyUrl;
    private String extraData;

    /**
     * Copies all six arguments as given, nulls included; of these fields, only price and orderId
     * can be read back.
     */
    public static PaymentInfo build(String goodsName, String goodsDesc, String price, String orderId, String notifyUrl, String extraData) {
        PaymentInfo info = new PaymentInfo();
        info.goodsName = goodsName;
        info.goodsDesc = goodsDesc;
        info.price = price;
        info.orderId = orderId;
        info.notifyUrl = notifyUrl;
        info.extraData = extraData;
        return info;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderId() {
        return orderId;
    }
}
