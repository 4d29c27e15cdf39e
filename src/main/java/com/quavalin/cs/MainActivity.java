/*
 * The game's one activity: it creates the Egret engine and PlatformSDK, sends each SDK event to
 * the game as the external call "sdkEvent", shows the engine's view and passes its lifecycle
 * calls on to PlatformSDK.
 */
package com.quavalin.cs;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    EgretNativeAndroid nativeAndroid;
    PlatformSDK platformSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);
        platformSDK = new PlatformSDK(this, nativeAndroid);
        platformSDK.setSdkCompletionListener((event, data) -> {
            try {
                JSONObject message = new JSONObject();
                message.put("event", event);
                message.put("data", data);
                nativeAndroid.callExternalInterface("sdkEvent", message.toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
        platformSDK.onCreate(savedInstanceState);
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platformSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The SDK's actions menu opens instead of the activity finishing.
        platformSDK.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        platformSDK.onDestroy();
        super.onDestroy();
    }
}
