package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** Stand-in for the aggregation framework's reader of big-endian values. */
public class IPR {
	private final ByteBuffer buffer;

	public IPR(byte[] data) {
		buffer = ByteBuffer.wrap(data);
	}

	public int readI32() {
		return buffer.getInt();
	}

	public int readI8() {
		return buffer.get();
	}

	public boolean readBoolean() {
		return buffer.get() != 0;
	}

	/** A UTF-8 text after its length, which takes lengthBytes bytes. */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			length = length << 8 | buffer.get() & 0xFF;
		}
		byte[] text = new byte[length];
		buffer.get(text);
		return new String(text, Charset.forName("UTF-8"));
	}
}
