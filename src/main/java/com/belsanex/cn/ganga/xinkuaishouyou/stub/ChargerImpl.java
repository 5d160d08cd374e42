/*
 * Turns a payment request into an SDK payment. pay and charge store the PayInfo and mark whether
 * it is a charge; createOrder from Charger then calls back afterSuccess or afterFailed on this
 * object. Both success paths end in the private pay, which builds a PaymentInfo and hands it to
 * XKGameSdk. Only the latest PayInfo is kept, so a new request replaces the one that the result
 * listener reports to.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.xinkuaishouyou.resource.XKSYData;
import com.valmelor.gamesdk.XKGameSdk;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.exception.XKPayInfoNullException;
import com.valmelor.gamesdk.keep.OrderInfo;
import com.valmelor.gamesdk.keep.PaymentInfo;
import com.valmelor.gamesdk.keep.XKCallback;

import java.math.BigDecimal;

public class ChargerImpl extends Charger implements DoAfter {

	private PayInfo payInfo;
	/**
	 * Set by the public pay; the result listener casts it to Activity to call initSDK after a 4098
	 * result.
	 */
	private Context mContext;

	@Override
	public void pay(Context ctx, PayInfo payInfo) {
		mContext = ctx;
		payInfo.isCharge = false;
		this.payInfo = payInfo;
		this.createOrder(ctx, payInfo, this, null);
	}

	@Override
	public void charge(Context ctx, PayInfo payInfo) {
		payInfo.isCharge = true;
		this.payInfo = payInfo;
		this.createOrder(ctx, payInfo, this, null);
	}

	@Override
	public void afterFailed(String errorInfo, Exception e) {
		// Failures are reported only when the caller supplied a payCallback.
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed(errorInfo);
		}
	}

	@Override
	public void afterSuccess(SFOrder order) {
		if (payInfo.isCharge) {
			doCharge(order);
		} else {
			doPay(order);
		}
	}

	public void doPay(SFOrder order) {
		pay(order);
	}

	public void doCharge(SFOrder order) {
		pay(order);
	}

	// 价格由分转换为元后传给支付接口
	private void pay(SFOrder order) {

		// For example, a unitPrice of 600 fen with a defaultCount of 2 gives 1200 fen, which
		// becomes 12 yuan and is sent as "12".
		BigDecimal up = new BigDecimal(payInfo.unitPrice);
		BigDecimal dc = new BigDecimal(payInfo.defaultCount);

		SFMoney money = SFMoney.createFromRMBFen(up);
		int price = money.multiply(dc).valueOfRMBYuan().intValue();

		PaymentInfo pInfo = PaymentInfo.build(payInfo.itemName, // 商品名称
				payInfo.itemName, // 商品描述信息
				String.valueOf(price), // 商品价格
				order.orderId, // 订单号
				XKSYData.instance().callBackUrl, // 回调地址
				"");

		XKCallback<OrderInfo> payResultListener = new XKCallback<OrderInfo>() {

			@Override
			public void onResult(int statuscode, OrderInfo orderinfo) {
				// 重新初始化 SDK 并回调失败
				if (statuscode == 4098) {
					ActivityStubImpl.initSDK((Activity) mContext);
					payInfo.payCallback.onFailed(String.valueOf(statuscode));
				}
				// 成功
				if (statuscode == 4144) {
					if (orderinfo != null) {
						payInfo.payCallback.onSuccess(String.valueOf(statuscode));
					}
				} else {
					if (statuscode == 4146) {
						payInfo.payCallback.onFailed(String.valueOf(statuscode));
					}
					if (statuscode == 4145) {
						payInfo.payCallback.onFailed(String.valueOf(statuscode));
					}
				}
			}
		};

		// Both exceptions are only printed, so in that case payCallback receives no result.
		try {

			XKGameSdk.defaultSDK().pay(pInfo, payResultListener);
		} catch (XKCallbackNullException e) {
			e.printStackTrace();
		} catch (XKPayInfoNullException e) {
			e.printStackTrace();
		}
	}

}
