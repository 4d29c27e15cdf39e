/*
 * Parses one JSON string of role and social data into a plain object of public fields, going
 * through trans, which wraps the private constructor. Unlike PayVo, this parse treats every key as
 * required with no defaults, so any absent or wrongly typed field makes the whole parse fail. On
 * failure the input is logged in full and the same JSONException is rethrown to the caller.
 */
package com.vo;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为用户提供好友聊天的扩展字段
 */
public class SunUserInfoVo {
    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 角色名称
     */
    public String roleName;
    /**
     * 角色等级
     */
    public int gameLv;
    /**
     * 区服ID
     */
    public String zoneId;
    /**
     * 区服名称
     */
    public String zoneName;
    /**
     * 角色创建时间
     */
    public int roleCTime;
    /**
     * 战力
     */
    public int power;
    /**
     * 职业ID
     */
    public int professionId;
    /**
     * 职业
     */
    public String profession;
    /**
     * 性别
     */
    public String gender;
    /**
     * VIP等级
     */
    public int vipLv;
    /**
     * 帮会ID
     */
    public int guildId;
    /**
     * 帮会名称
     */
    public String guildName;
    /**
     * 帮会职位ID
     */
    public int guildTitleId;
    /**
     * 帮会职位名称
     */
    public String guildTitleName;
    /**
     * 好友列表
     */
    public JSONArray friendRoleIDList;
    /**
     * 好友操作
     */
    public int action;
    /**
     * 首充金额
     */
    public int firstRechargeAmount;
    /**
     * 总充值金额
     */
    public int totalRechargeAmount;
    /**
     * 当前时间
     */
    public int nowTime;


    /**
     * 使用{@link #trans}方法来转化为该类实例
     */
    private SunUserInfoVo(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        this.roleId = obj.getString("roleId");
        this.roleName = obj.getString("roleName");
        // getInt throws JSONException when the key is missing or its value cannot be read as an
        // int, and the same holds for each numeric field below.
        this.gameLv = obj.getInt("gameLv");
        this.zoneId = obj.getString("zoneId");
        this.zoneName = obj.getString("zoneName");
        this.roleCTime = obj.getInt("roleCTime");
        this.power = obj.getInt("power");
        this.professionId = obj.getInt("professionId");
        this.profession = obj.getString("profession");
        this.gender = obj.getString("gender");
        this.vipLv = obj.getInt("vipLv");
        this.guildId = obj.getInt("guildId");
        this.guildName = obj.getString("guildName");
        this.guildTitleId = obj.getInt("guildTitleId");
        this.guildTitleName = obj.getString("guildTitleName");
        // getJSONArray throws when the key is missing or its value is not a JSON array. The array
        // itself is stored as a JSONArray, so its elements are not checked here.
        this.friendRoleIDList = obj.getJSONArray("friendRoleIDList");
        this.action = obj.getInt("action");
        this.firstRechargeAmount = obj.getInt("firstRechargeAmount");
        this.totalRechargeAmount = obj.getInt("totalRechargeAmount");
        // nowTime is read as an int, the same as roleCTime, so both must arrive as values that
        // getInt can read as an int.
        this.nowTime = obj.getInt("nowTime");
    }

    /**
     * 将json字符串转化为类实例，解析失败时记录日志并重新抛出异常
     */
    public static SunUserInfoVo trans(String json) throws JSONException {
        try {
            return new SunUserInfoVo(json);
        }catch(JSONException e) {
            // Logging happens before the rethrow, so each failed parse writes the full input
            // string to the error log even when the caller handles the exception.
            Log.e("com.vo", "SunUserInfoVo.trans,json解析报错,解析的Json字符串是:" + json, e);
            throw e;
        }
    }
}
