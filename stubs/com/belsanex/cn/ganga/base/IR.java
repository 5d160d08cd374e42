package com.belsanex.cn.ganga.base;

/** Stand-in for the aggregation framework's resource root: the class-path root. */
public class IR {
	public static String Base() {
		return "/";
	}
}
