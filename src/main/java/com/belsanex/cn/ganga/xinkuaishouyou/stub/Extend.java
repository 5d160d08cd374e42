/*
 * setData stores the value, read as role JSON, in the shared GameInfo and then submits zone and
 * role fields through XKSubmitSdk.submitRole. The key argument is not read. Fields missing from
 * the JSON keep whatever GameInfo already held, or its placeholders.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IExtend;
import com.valmelor.gamesdk.XKSubmitSdk;

import org.json.JSONObject;

public class Extend implements IExtend {

	@Override
	public void setData(Context ctx, String key, Object value) {
		GameInfo.setInfo(value);
		GameInfo gi = GameInfo.getInfo();
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", gi.getRoleId());
			jsonExData.put("roleName", gi.getRoleName());
			jsonExData.put("roleLevel", gi.getRoleLevel());
			jsonExData.put("zoneId", gi.getZoneId());
			jsonExData.put("zoneName", gi.getZoneName());
			jsonExData.put("roleCTime", gi.getCTime());
			jsonExData.put("roleLevelMTime", gi.getLTime());
			// Argument order is zone id, zone name, role name, role level, role id.
			XKSubmitSdk.submitRole(gi.getZoneId(), gi.getZoneName(), gi.getRoleName(), gi.getRoleLevel(),
					gi.getRoleId()); // 上传角色信息
		} catch (Exception e) {
			Log.e("sfwarning", "setData" + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Left empty, so role data reaches the SDK only through setData.
	 */
	@Override
	public void setRoleData(Context ctx, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {

	}
}
