/*
 * Base of the bridge between an Egret native game and a platform SDK. It keeps the activity and
 * the engine, and onCreate registers on the engine each call that the game makes by name, so
 * that the call reaches the subclass's method of the same name.
 */
package com.quavalin.cs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public abstract class BasePlatformSDK {

    /**
     * Receives the numbered events that go back to the game.
     */
    public interface OnSdkEventrListener {
        void onSdkEvent(int event, JSONObject data);
    }

    protected Activity mContext;
    protected String channelName;
    protected OnSdkEventrListener mSdkEventListener;
    protected EgretNativeAndroid nativeAndroid;

    public BasePlatformSDK(Activity activity, EgretNativeAndroid nativeAndroid) {
        this.mContext = activity;
        this.nativeAndroid = nativeAndroid;
    }

    public void onCreate(Bundle savedInstanceState) {
        nativeAndroid.setExternalInterface("sdkLogin", message -> sdkLogin());
        nativeAndroid.setExternalInterface("sdkLogout", message -> sdkLogout());
        nativeAndroid.setExternalInterface("sdkPay", this::sdkPay);
        nativeAndroid.setExternalInterface("showActionsMenu", message -> showActionsMenu());
        nativeAndroid.setExternalInterface("subUserInfo", this::subUserInfo);
    }

    public abstract void onBackPressed();

    public abstract void onNewIntent(Intent intent);

    protected abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void sdkPay(String data);

    public abstract void sdkLogout();

    public abstract void sdkLogin();

    public abstract void showActionsMenu();

    public abstract void subUserInfo(String data);
}
