/*
 * Immutable bundle of the six strings a game supplies for one purchase: goods name and
 * description, amount, order id, notify URL and extra data.
 */
package com.belnodor.sdk.extern;

/**
 * 游戏下单信息
 */
public class OrderInfo {
    private final String goodsName;
    private final String goodsDesc;
    /**
     * The amount stays text; the tests pass "6", and nothing here parses it.
     */
    private final String payAmount;
    private final String orderId;
    private final String notifyUrl;
    private final String extarData;

    /**
     * Stores every argument exactly as given, nulls included; nothing is checked.
     */
    public OrderInfo(String goodsName, String goodsDesc, String payAmount, String orderId, String notifyUrl, String extarData) {
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.payAmount = payAmount;
        this.orderId = orderId;
        this.notifyUrl = notifyUrl;
        this.extarData = extarData;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getExtarData() {
        return extarData;
    }
}
