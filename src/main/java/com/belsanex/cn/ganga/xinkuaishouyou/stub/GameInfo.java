/*
 * Holds one process-wide set of role and zone details as strings. setInfo merges a JSON string
 * into it, and getInfo returns it for Extend to submit. Placeholder values from the constructor
 * remain until the matching JSON keys arrive.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfo {

	/**
	 * Created on demand by either setInfo or getInfo; both return or fill this same object.
	 */
	private static GameInfo gi = null;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;
	private String balance;
	private String partyName;
	private String vip;
	/**
	 * Filled from the JSON keys roleCTime and roleLevelMTime respectively.
	 */
	private String CTime;
	private String LTime;

	/**
	 * 
	 * @param value
	 *            JSON 格式字符串存放的角色信息。
	 */
	public static void setInfo(Object value) {
		if (gi == null) {
			gi = new GameInfo();
		}
		try {
			JSONObject roleInfo = new JSONObject((String) value);
			if (roleInfo.has("roleId")) {
				gi.setRoleId(roleInfo.getString("roleId"));
			}
			if (roleInfo.has("roleName")) {
				gi.setRoleName(roleInfo.getString("roleName"));
			}
			if (roleInfo.has("roleLevel")) {
				gi.setRoleLevel(roleInfo.getString("roleLevel"));
			}
			if (roleInfo.has("zoneId")) {
				gi.setZoneId(roleInfo.getString("zoneId"));
			}
			if (roleInfo.has("zoneName")) {
				gi.setZoneName(roleInfo.getString("zoneName"));
			}
			if (roleInfo.has("roleCTime")) {
				gi.setCTime(roleInfo.getString("roleCTime"));
			}
			if (roleInfo.has("roleLevelMTime")) {
				gi.setLTime(roleInfo.getString("roleLevelMTime"));
			}

			if (roleInfo.has("vip")) {
				gi.setVip(roleInfo.getString("vip"));
			}
			if (roleInfo.has("balance")) {
				gi.setBalance(roleInfo.getString("balance"));
			}
			if (roleInfo.has("partyName")) {
				gi.setPartyName(roleInfo.getString("partyName"));
			}
		} catch (JSONException e) {
			Log.e("sfwarning", "gameInfo_error");
			e.printStackTrace();
		}
	}

	public static GameInfo getInfo() {
		if (gi == null) {
			gi = new GameInfo();
		}
		return gi;
	}

	/**
	 * Both timestamps are whole seconds since the epoch; for example, 12345678 ms becomes "12345".
	 * They are read separately, so they can differ by one second.
	 */
	private GameInfo() {
		this.roleId = "0";
		this.roleName = "test_请检查setData接口";
		this.roleLevel = "0";
		this.zoneId = "0";
		this.zoneName = "test_请检查setData接口";
		this.balance = "0";
		this.partyName = "test_请检查setData接口";
		this.vip = "0";
		this.CTime = String.valueOf(System.currentTimeMillis() / 1000);
		this.LTime = String.valueOf(System.currentTimeMillis() / 1000);
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getCTime() {
		return CTime;
	}

	public void setCTime(String cTime) {
		CTime = cTime;
	}

	public String getLTime() {
		return LTime;
	}

	public void setLTime(String lTime) {
		LTime = lTime;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

}
