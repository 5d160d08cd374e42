/*
 * Order id handed back through pay's callback, held in a public final field.
 */
package com.valmelor.gamesdk.keep;

/**
 * 支付成功后返回的订单
 */
public class OrderInfo {
    public final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }
}
