package com.belsanex.cn.ganga.base;

/**
 * Stand-in for the aggregation framework's decoder of the hidden config. Not rebuilt: the config
 * stays hidden, so it always throws.
 */
public class IBH {
	public static byte[] decodeXorVB1(byte[] data, int key) {
		throw new UnsupportedOperationException("hidden config is not decoded");
	}
}
