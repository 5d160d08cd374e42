package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the aggregation framework's charger base. The order server is not rebuilt: an
 * order gets a fresh id here and goes to afterSuccess.
 */
public abstract class Charger implements ICharger {
	public void createOrder(Context ctx, PayInfo payInfo, DoAfter doAfter, String extra) {
		SFOrder order = new SFOrder();
		order.orderId = UUID.randomUUID().toString();
		doAfter.afterSuccess(order);
	}
}
