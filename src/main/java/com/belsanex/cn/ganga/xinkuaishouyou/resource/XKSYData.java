/*
 * Lazily builds one shared configuration object from a bundled classpath resource. The raw bytes
 * are decoded by IBH.decodeXorVB1 with key 7, checked against Resource.ONLIE_CF_MAGIC, and then
 * read in a fixed order: callback URL, debug flag, orientation code. ActivityStubImpl and
 * ChargerImpl read the resulting public fields.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.resource;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class XKSYData {

	private static XKSYData instance = null;
	public boolean debugMode = false;
	public String callBackUrl;
	public int so = 0;

	/**
	 * If any step throws, the partly filled instance is still kept and returned, so unread fields
	 * keep their defaults (debugMode false, so 0, callBackUrl null) and the resource is not read
	 * again.
	 */
	public static XKSYData instance() {
		if (instance == null) {
			try {
				instance = new XKSYData();
				IPW writer = instance.loadLocalResource();

				byte[] configBytes = IBH.decodeXorVB1(writer.toByteArray(), 7);
				IPR reader = new IPR(configBytes);
				if (reader.readI32() != Resource.ONLIE_CF_MAGIC) {
					throw new Exception();
				}
				// The reads must stay in this order, because each one consumes bytes from the same
				// reader position.
				instance.callBackUrl = reader.readUTF8AsStringWithLength(2);
				instance.debugMode = reader.readBoolean();
				instance.so = reader.readI8();
			} catch (Throwable e) {
				new Exception("don't find the necessary configuration file").printStackTrace();
			}
		}

		return instance;
	}

	/**
	 * Copies the whole resource into an IPW through a 1 KB buffer. A missing resource or a read
	 * error returns null, and the stream is closed in the finally block either way.
	 */
	public IPW loadLocalResource() {
		InputStream ins = null;

		try {
			ins = XKSYData.class.getResourceAsStream(new StringBuilder().append(IR.Base())
					.append(new String(Resource.ZY_COMMON_LOCAL_CONFIG)).toString());

			IPW extractOut = new IPW();

			byte[] temp = new byte[1024];
			int extractLen = 0;
			while (true) {
				extractLen = ins.read(temp, 0, temp.length);
				// read returns -1 at end of stream; 0 bytes is not treated as the end.
				if (extractLen < 0) {
					break;
				}

				extractOut.write(temp, 0, extractLen);
			}

			return extractOut;
		} catch (Throwable e) {
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (Throwable e) {
				}
			}
		}
		return null;
	}
}
