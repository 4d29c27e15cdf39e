/*
 * Stand-in for the TortaFen account, billing and analytics SDK: no server is reached. Each
 * registration starts signed out; sign-in arrives as a redirect intent with the extras
 * login_signature and user_id; the actions menu is a dialog that can log the user out; billing
 * and analytics are the stand-ins in features/. Every call is logged under TAG.
 */
package tortafen.octomobsdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import tortafen.octomobsdk.features.analytics.Analytic;
import tortafen.octomobsdk.features.billing.Billing;
import tortafen.octomobsdk.features.billing.Transaction;
import tortafen.octomobsdk.shared.LoginState;

public class TortaFen {

    public static final String TAG = "TortaFen";

    public interface TortaFenCallBack {
        void onLanguageChanged(String language);

        void onServerChanged(String server);

        void onPayError(int errCode, Throwable throwable);

        void onPurchased(String productId, Transaction transaction);

        void onUserAuthFailure(Throwable throwable);

        void onUserAuthSuccess(long userId, String loginSignature);

        void onUserLogOut();

        void onServerChangeError(Throwable throwable);
    }

    private AppCompatActivity activity;
    private TortaFenCallBack callback;
    private LoginState loginState = LoginState.NONE;

    public void register(AppCompatActivity activity, TortaFenCallBack callback) {
        Log.i(TAG, "register");
        this.activity = activity;
        this.callback = callback;
        loginState = LoginState.NONE;
    }

    public void unRegister() {
        Log.i(TAG, "unRegister");
        activity = null;
        callback = null;
    }

    public boolean isReadyForUse() {
        return callback != null;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    /** A sign-in redirect carries login_signature, and user_id when the sign-in succeeded. */
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
        String signature = intent.getStringExtra("login_signature");
        if (signature == null) return;
        if (intent.hasExtra("user_id")) {
            loginState = LoginState.AUTHORIZED;
            callback.onUserAuthSuccess(intent.getLongExtra("user_id", 0), signature);
        } else {
            callback.onUserAuthFailure(new IllegalArgumentException("sign-in redirect without user_id"));
        }
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void showActionsMenu() {
        Log.i(TAG, "showActionsMenu " + loginState);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(loginState.name());
        if (loginState == LoginState.AUTHORIZED) {
            builder.setItems(new String[]{"Log out"}, (dialog, which) -> {
                Log.i(TAG, "log out");
                loginState = LoginState.NONE;
                callback.onUserLogOut();
            });
        }
        builder.show();
    }

    public Billing getPay() {
        return new Billing(callback);
    }

    public Analytic getAnalytic() {
        return new Analytic();
    }
}
