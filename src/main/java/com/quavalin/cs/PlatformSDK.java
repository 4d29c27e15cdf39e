/*
 * Connects an Egret native Android game to an external account, billing and analytics SDK.
 * Activity lifecycle calls are passed on to the SDK. SDK callbacks become numbered events sent to
 * the game through mSdkEventListener. Login needs two things, in either order: the SDK's auth
 * callback storing loginSignature, and the game calling sdkLogin, which sets gameResLoadFinish.
 * doLogin emits the login event only when both hold. Pay and analytics requests from the game
 * arrive as JSON strings.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.vo.SunUserInfoVo;

import tortafen.octomobsdk.TortaFen;
import tortafen.octomobsdk.TortaFenHelper;
import tortafen.octomobsdk.features.billing.Transaction;
import tortafen.octomobsdk.network.request.billing.BillingTransitData;
import tortafen.octomobsdk.shared.LoginState;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends BasePlatformSDK implements TortaFen.TortaFenCallBack {

    private static final String TAG = "TortaFen SDK test";
    TortaFen tortaFen = TortaFenHelper.getInstance();

    private String loginSignature;
    /**
     * Set only by sdkLogin. It decides whether a later auth success is forwarded to the game
     * immediately.
     */
    private boolean gameResLoadFinish;

    @Override
    public void onLanguageChanged(String language) {

    }

    @Override
    public void onServerChanged(String server) {

    }

    public PlatformSDK(Activity activity, EgretNativeAndroid nativeAndroid) {
        super(activity, nativeAndroid);
        this.channelName = "ru";
    }

    /**
     * Call this before any SDK callback can arrive, because onUserAuthSuccess, onUserLogOut and
     * doLogin use the listener without a null check.
     */
    public void setSdkCompletionListener(OnSdkEventrListener mSdkEventListener) {
        this.mSdkEventListener = mSdkEventListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are reset so that a recreated activity starts with no login state.
        gameResLoadFinish = false;
        loginSignature = null;
        // mContext must be an AppCompatActivity, or this cast throws.
        tortaFen.register((AppCompatActivity) mContext, this);
        // A null bundle means a fresh start, so the launch intent goes to the SDK once. On
        // recreation this step is skipped, so the intent is not replayed.
        if (savedInstanceState == null) {
            tortaFen.onNewIntent(mContext.getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        Log.w(TAG, "onBackPressed =====");
        tortaFen.showActionsMenu();
    }

    @Override
    public void onNewIntent(Intent intent) {
        tortaFen.onNewIntent(intent);
        Log.w(TAG, "onNewIntent =====");
    }

    @Override
    protected void onDestroy() {
        Log.w(TAG, "onDestroy =====");
        tortaFen.unRegister();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        tortaFen.activityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayError(int errCode, Throwable throwable) {
        Log.e(TAG, "errorCode=" + errCode + " " + (throwable != null ? throwable.getLocalizedMessage() : ""));
    }

    @Override
    public void onPurchased(String productId, Transaction transaction) {
        Log.d(TAG, (transaction != null ? transaction.toString() : ""));
    }

    @Override
    public void onUserAuthFailure(Throwable throwable) {
        //用户认证失败
        Log.w(TAG, "onUserAuthFailure =====" + throwable.getLocalizedMessage());
    }

    @Override
    public void onUserAuthSuccess(long userId, String loginSignature) {
        //用户认证成功
        Log.w(TAG, "onUserAuthSuccess ===== " + tortaFen.getLoginState());
        // The signature is stored even when it is not forwarded yet, so doLogin can read it later.
        this.loginSignature = loginSignature;
        // If sdkLogin has already run, this sends event 3, the same code onUserLogOut sends,
        // rather than the login result. Otherwise the signature waits for sdkLogin.
        if (gameResLoadFinish) {
            Log.w(TAG, "EVENT_LOGOUT ===== " + tortaFen.getLoginState());
            mSdkEventListener.onSdkEvent(3, null);
        }
    }

    @Override
    public void onUserLogOut() {
        //用户退出
        loginSignature = null;
        Log.w(TAG, "onUserLogOut =====");
        mSdkEventListener.onSdkEvent(3, null);
    }

    @Override
    public void onServerChangeError(Throwable throwable) {
        //服务状态异常
        Log.e(TAG, "server error = " + (throwable != null ? throwable.getLocalizedMessage() : ""));
    }

    @Override
    public void sdkPay(String data) {
        Log.e(TAG, "sdkPay  ==== ");
        // Calls made before the SDK is ready, or before any user is authenticated, are dropped
        // silently and send nothing back to the game.
        if (!tortaFen.isReadyForUse())
            return;
        if (tortaFen.getLoginState() == LoginState.NONE) {
            //用户未认证成功
            return;
        }
        try {
            // The data must be an object with string fields "productId" and "extraData". Malformed
            // JSON or a missing field is logged, and no payment is started.
            JSONObject jsonobj = new JSONObject(data);
            BillingTransitData billingTransitData = new BillingTransitData("extraData", jsonobj.getString("extraData"));

            tortaFen.getPay().pay(jsonobj.getString("productId"), billingTransitData);
        } catch (JSONException e) {
            Log.e(TAG, "sdkPay error == ", e);
        }

    }

    @Override
    public void sdkLogout() {
        tortaFen.showActionsMenu();
    }

    @Override
    public void sdkLogin() {
        Log.w(TAG, "sdkLogin =====");
        // The flag must be set before doLogin is called, or doLogin's second guard returns early.
        gameResLoadFinish = true;
        doLogin();
    }

    @Override
    public void showActionsMenu() {
        // The menu opens here only while no signature is held. onBackPressed and sdkLogout open it
        // regardless.
        if (loginSignature != null) return;
        tortaFen.showActionsMenu();
    }

    @Override
    public void subUserInfo(String data) {
        if (!tortaFen.isReadyForUse())
            return;
        try {
            SunUserInfoVo userInfo = SunUserInfoVo.trans(data);
            // Only action 0 (roleName) and action 1 (gameLv) publish an event; any other value
            // does nothing. Unlike sdkPay, a parse failure here escapes as a RuntimeException.
            if (userInfo.action == 0) {
                Log.w(TAG, "pubEvent ===== game.entrance");
                tortaFen.getAnalytic().pubEvent("game.entrance", userInfo.roleName);
            } else if (userInfo.action == 1) {
                Log.w(TAG, "pubEvent ===== game.levelUp");
                tortaFen.getAnalytic().pubEvent("game.levelUp", userInfo.gameLv);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    private void doLogin() {
        if (loginSignature == null) return;
        if (!gameResLoadFinish) return;
        Log.w(TAG, "doLogin =====");
        try {
            JSONObject jsonobj = new JSONObject();
            // loginSignature must itself be JSON with a string "game_user_id", which becomes
            // userName. The whole raw string is passed on as ext. A parse failure becomes a
            // RuntimeException.
            JSONObject signatureJson = new JSONObject(loginSignature);
            jsonobj.put("isOk", true);
            jsonobj.put("channelName", channelName);
            jsonobj.put("userName", signatureJson.getString("game_user_id"));
            jsonobj.put("ext", loginSignature);
            // event 0: login result
            mSdkEventListener.onSdkEvent(0, jsonobj);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
