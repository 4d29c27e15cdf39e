/*
 * Parses one JSON payment request into a plain object whose public fields describe the role, zone,
 * product and order for a single transaction. Callers go through trans, which runs the private
 * constructor and, on any parse error, logs the full input string before rethrowing, so the
 * failure still reaches the caller.
 */
package com.vo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PayVo {

    public String roleId;			//当前角色的ID
    public String roleName;			//当前角色的名称
    public int gameLevel;			//当前角色的等级(缺省为1)
    public int  vipLevel;   		//玩家的VIP等级(缺省为0)
    public String balance;			//当前角色余额
    public String developerUrl;				//开发者地址(缺省为 "")
    public String amount;			//本次交易要支付的总金额
    public int ratio;				//兑换比例(缺省为0)
    public String productName;		//商品名称
    public String productNameNoCount;	//商品名称【不含数量】(缺省为 "")
    public int count;				//本次要购买商品的数量
    public String productId;		//商品Id
    public String zoneId;			//当前区服的ID
    public String zoneName;			//当前区服的名称
    public String extraData;		//游戏发送的拓展字段(缺省为 "")
    public String cpOrderId;		//游戏生成的订单号

    /**
     * 使用{@link #trans}方法来转化为该类实例
     */
    private PayVo(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        this.roleId = obj.getString("roleId");
        this.roleName = obj.getString("roleName");
        // Optional key: isNull is true both when the key is absent and when it holds JSON null, so
        // a missing gameLevel and {"gameLevel":null} both give 1. The same pattern supplies 0 or
        // "" for vipLevel, developerUrl, ratio, productNameNoCount and extraData.
        this.gameLevel = obj.isNull("gameLevel")? 1: obj.getInt("gameLevel");
        this.vipLevel = obj.isNull("vipLevel")? 0: obj.getInt("vipLevel");
        // Required key: getString and getInt throw JSONException when the key is absent, so one
        // missing field such as balance aborts the whole parse and no instance is returned.
        this.balance = obj.getString("balance");
        this.developerUrl = obj.isNull("developerUrl")? "": obj.getString("developerUrl");
        this.amount = obj.getString("amount");
        this.ratio = obj.isNull("ratio")? 0: obj.getInt("ratio");
        this.productName = obj.getString("productName");
        this.productNameNoCount = obj.isNull("productNameNoCount")? "": obj.getString("productNameNoCount");
        // count has no default, unlike gameLevel and vipLevel, so a payload without it is
        // rejected.
        this.count = obj.getInt("count");
        this.productId = obj.getString("productId");
        this.zoneId = obj.getString("zoneId");
        this.zoneName = obj.getString("zoneName");
        this.extraData = obj.isNull("extraData")? "": obj.getString("extraData");
        this.cpOrderId = obj.getString("cpOrderId");
    }

    /**
     * 将json字符串转化为类实例，解析失败时记录日志并重新抛出异常
     */
    public static PayVo trans(String json) throws JSONException {
        try {
            return new PayVo(json);
        }catch(JSONException e) {
            // The logged message carries the entire input JSON, so every order field reaches the
            // log output.
            Log.e("com.vo", "PayVo.trans,json解析报错，解析的json字符串是：" + json, e);
            throw e;
        }
    }
}
