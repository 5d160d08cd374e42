package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/** Stand-in for the aggregation framework's pay request; unitPrice is in fen. */
public class PayInfo {
	public String itemName;
	public int unitPrice;
	public int defaultCount;
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
}
