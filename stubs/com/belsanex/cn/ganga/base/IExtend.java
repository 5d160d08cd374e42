package com.belsanex.cn.ganga.base;

import android.content.Context;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface IExtend {
	void setData(Context ctx, String key, Object value);

	void setRoleData(Context ctx, String roleId, String roleName, String roleLevel, String zoneId, String zoneName);
}
