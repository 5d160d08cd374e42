/*
 * Constants for the configuration loader: a magic number that the decoded configuration must start
 * with, and byte arrays of character codes that code turns into strings at run time, one of which
 * names the bundled configuration resource.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.resource;

public class Resource {
	/**
	 * XKSYData.instance rejects the configuration unless the first signed 32-bit value read from
	 * the decoded bytes equals this.
	 */
	public static final int ONLIE_CF_MAGIC = -1995896575;

	/**
	 * Turned into a String with the platform default charset and appended to IR.Base() to form the
	 * classpath resource path read by XKSYData.loadLocalResource.
	 */
	public static final byte[] ZY_COMMON_LOCAL_CONFIG = { 111, 110, 108, 105, 110, 101, 95, 97, 110, 100, 114, 111,
			105, 100, 95, 99, 111, 109, 109, 111, 110, 95, 120, 105, 110, 107, 117, 97, 105, 115, 104, 111, 117, 121,
			111, 117, 46, 100, 97, 116, 97 };

	public static final byte[] cdata = { 99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46,
			103, 97, 110, 103, 97, 46, 120, 105, 110, 107, 117, 97, 105, 115, 104, 111, 117, 121, 111, 117, 46, 115,
			116, 117, 98, 46, 65, 100, 97, 112, 116, 101, 114, 70, 97, 99, 116, 111, 114, 121 };
	public static final byte[] fdata = { 99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46,
			103, 97, 110, 103, 97, 46, 120, 105, 110, 107, 117, 97, 105, 115, 104, 111, 117, 121, 111, 117, 46, 115,
			116, 117, 98, 46, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114, 70, 97, 99, 116, 111, 114,
			121 };

}
