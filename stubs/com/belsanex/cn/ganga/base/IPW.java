package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/** Stand-in for the aggregation framework's byte buffer. */
public class IPW extends ByteArrayOutputStream {
}
