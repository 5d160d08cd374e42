/*
 * Sends a game role's server and character details to the inner sdk's "submit" method under the
 * key "userinfoingame", reached through reflection.
 */
package com.valmelor.gamesdk;

import android.text.TextUtils;
import android.util.Log;

import org.joor.Reflect;

import java.util.HashMap;
import java.util.Map;

public class XKSubmitSdk {

    /**
     * 提交游戏角色信息给sdk服务器 <br/><br/>
     *
     * @param serverid  游戏服id
     * @param rolename  游戏角色名
     * @param rolelevel 游戏角色等级
     */
    public static void submitRole(String serverid, String servername, String rolename, String rolelevel, String roleId) {
        try {
            Map<String, String> data = buildRoleMap(serverid, servername, rolename, rolelevel, roleId);
            // This happens when all five values are empty, and then nothing is sent.
            if (data.size() == 0) {
                Log.e("ERROR", "错误的角色信息");
                return;
            }
            // Any failure here, such as the inner sdk not being set yet, is caught and only
            // printed.
            Object sdk = Reflect.on(XKGameSdk.defaultSDK()).get("sdk");
            Reflect.on(sdk).call("submit", "userinfoingame", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds only the non-empty values. For example, serverid "s1", rolename "Ann" and the other
     * three empty give a map of two entries, serverid and rolename; a null or empty value leaves
     * its key out.
     */
    private static Map<String, String> buildRoleMap(String serverid, String servername, String rolename, String rolelevel, String roleId) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(serverid)) {
            map.put("serverid", serverid);
        }
        if (!TextUtils.isEmpty(servername)) {
            map.put("servername", servername);
        }
        if (!TextUtils.isEmpty(rolename)) {
            map.put("rolename", rolename);
        }
        if (!TextUtils.isEmpty(rolelevel)) {
            map.put("rolelevel", rolelevel);
        }
        if (!TextUtils.isEmpty(roleId)) {
            map.put("roleid", roleId);
        }
        return map;
    }
}
