package com.belsanex.cn.ganga.helper;

/** Stand-in for the aggregation framework's user: the SDK's uuid, unid and usid. */
public class SFOnlineUser {
	public final String uuid;
	public final String unid;
	public final String usid;

	public SFOnlineUser(String uuid, String unid, String usid) {
		this.uuid = uuid;
		this.unid = unid;
		this.usid = usid;
	}
}
