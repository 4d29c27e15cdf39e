/*
 * Runs MainActivity under Robolectric and checks, through the logs, what passes between the game,
 * PlatformSDK and the TortaFen SDK classes. Game calls are played with nativeAndroid.callFromGame,
 * and what the native side sends back is read from the "EgretNativeAndroid" tag, each entry being
 * "sdkEvent " followed by JSON with "event" and "data". SDK calls are read from the "TortaFen"
 * tag, and the callbacks they produce from "TortaFen SDK test". Sign-in is an intent with
 * login_signature and user_id, given at start or later through controller.newIntent.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import tortafen.octomobsdk.TortaFenHelper;
import tortafen.octomobsdk.features.billing.Billing;
import tortafen.octomobsdk.shared.LoginState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The signature is itself JSON: the login test expects userName "u7", taken from its
     * game_user_id, and ext equal to this whole string.
     */
    private static final String SIGNATURE = "{\"game_user_id\":\"u7\"}";
    /**
     * Billing logs the extraData as BillingTransitData "extraData=order9", so the pay tests expect
     * "pay gem1 extraData=order9".
     */
    private static final String PAY = "{\"productId\":\"gem1\",\"extraData\":\"order9\"}";

    /**
     * Set by start and read by game, so every test must call start before game.
     */
    private ActivityController<MainActivity> controller;

    /**
     * With both extras TortaFen.onNewIntent sets AUTHORIZED and calls onUserAuthSuccess(7,
     * SIGNATURE); without user_id it reports a failure, and without login_signature it does
     * nothing.
     */
    private static Intent signIn() {
        return new Intent().putExtra("login_signature", SIGNATURE).putExtra("user_id", 7L);
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so PlatformSDK has
        // registered its game calls before any test calls game.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private void game(String name, String message) {
        // A name that was never registered makes the map lookup return null, so the call fails
        // with a NullPointerException.
        controller.get().nativeAndroid.callFromGame(name, message);
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the game got: the messages of its "sdkEvent" calls. */
    private static List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (String message : log("EgretNativeAndroid")) {
            // Every log entry under this tag must be an sdkEvent, so any other call from the
            // native side into the game fails the test.
            assertTrue(message, message.startsWith("sdkEvent "));
            // For example "sdkEvent {\"event\":0,\"data\":{...}}" becomes the object after the
            // prefix; each call re-reads the whole log.
            events.add(new JSONObject(message.substring("sdkEvent ".length())));
        }
        return events;
    }

    private static List<String> sdkLog() {
        return log("TortaFen SDK test");
    }

    private static int dialogs() {
        // Counts every dialog shown so far in the test, so the count is cumulative.
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void startShowsTheEngineAndRegistersWithTheSdk() {
        MainActivity activity = start(signIn());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));
        assertTrue(TortaFenHelper.getInstance().isReadyForUse());
        assertEquals(1, sdkLog().stream().filter(m -> m.startsWith("onUserAuthSuccess")).count());
        // The recreated activity must not report the sign-in a second time; the count stays at 1.
        controller.recreate();
        assertEquals(1, sdkLog().stream().filter(m -> m.startsWith("onUserAuthSuccess")).count());
    }

    @Test
    public void loginSendsEventZeroWithTheSignature() throws Exception {
        start(signIn());
        game("sdkLogin", "");
        JSONObject data = events().get(0).getJSONObject("data");
        assertEquals(0, events().get(0).getInt("event"));
        assertTrue(data.getBoolean("isOk"));
        assertEquals("ru", data.getString("channelName"));
        assertEquals("u7", data.getString("userName"));
        assertEquals(SIGNATURE, data.getString("ext"));
        assertEquals(1, events().size());
    }

    @Test
    public void loginBeforeAuthSendsEventThreeThenZero() throws Exception {
        start(new Intent());
        game("sdkLogin", "");
        // No signature yet, so the login call sends nothing back.
        assertTrue(events().isEmpty());
        controller.newIntent(signIn());
        // The sign-in redirect alone yields event 3 before any login; the next login then yields
        // event 0 as the second event.
        assertEquals(3, events().get(0).getInt("event"));
        game("sdkLogin", "");
        assertEquals(0, events().get(1).getInt("event"));
    }

    @Test
    public void logoutFromTheMenuSendsEventThreeAndClearsTheSignature() throws Exception {
        start(signIn());
        game("sdkLogout", "");
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // While AUTHORIZED the menu's only item is "Log out"; clicking it sets NONE and calls
        // onUserLogOut.
        shadowOf(menu).clickOnItem(0);
        assertEquals(3, events().get(0).getInt("event"));
        game("sdkLogin", "");
        // The count stays at 1: after logout, login sends no event.
        assertEquals(1, events().size());
    }

    @Test
    public void payReachesBillingAndTheUnpaidAnswerIsLogged() {
        start(signIn());
        game("sdkPay", PAY);
        assertTrue(log("TortaFen").contains("pay gem1 extraData=order9"));
        // With Billing.paid false the answer is onPayError(402, "unpaid: gem1"), logged as
        // "errorCode=402 unpaid: gem1".
        assertEquals("errorCode=402 unpaid: gem1", sdkLog().get(sdkLog().size() - 1));
    }

    @Test
    public void paidPurchaseIsLogged() {
        start(signIn());
        Billing.paid = true;
        try {
            game("sdkPay", PAY);
        } finally {
            // paid is static, so it is reset even on failure to keep later tests on the unpaid
            // answer.
            Billing.paid = false;
        }
        assertEquals("Transaction{productId=gem1, extraData=order9}", sdkLog().get(sdkLog().size() - 1));
    }

    @Test
    public void payIsDroppedBeforeSignInAndOnBadJson() {
        start(new Intent());
        game("sdkPay", PAY);
        assertFalse(log("TortaFen").stream().anyMatch(m -> m.startsWith("pay ")));
        controller.newIntent(signIn());
        // This JSON has no extraData, so the pay is dropped and "sdkPay error == " is logged
        // instead.
        game("sdkPay", "{\"productId\":\"gem1\"}");
        assertFalse(log("TortaFen").stream().anyMatch(m -> m.startsWith("pay ")));
        assertTrue(sdkLog().contains("sdkPay error == "));
    }

    private static String role(int action) {
        return "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"gameLv\":12,\"zoneId\":\"z1\",\"zoneName\":\"Z\","
                + "\"roleCTime\":1,\"power\":2,\"professionId\":3,\"profession\":\"p\",\"gender\":\"f\",\"vipLv\":0,"
                + "\"guildId\":4,\"guildName\":\"g\",\"guildTitleId\":5,\"guildTitleName\":\"t\",\"friendRoleIDList\":[],"
                + "\"action\":" + action + ",\"firstRechargeAmount\":0,\"totalRechargeAmount\":0,\"nowTime\":6}";
    }

    @Test
    public void roleEventsPublishEntranceAndLevelUp() {
        start(new Intent());
        game("subUserInfo", role(0));
        game("subUserInfo", role(1));
        game("subUserInfo", role(2));
        List<String> published = log("TortaFen").stream().filter(m -> m.startsWith("pubEvent")).collect(Collectors.toList());
        // Action 0 publishes the role name and action 1 the level 12; action 2 publishes nothing.
        assertEquals(List.of("pubEvent game.entrance Hero", "pubEvent game.levelUp 12"), published);
        assertThrows(RuntimeException.class, () -> game("subUserInfo", role(0).replace("\"power\":2,", "")));
    }

    @Test
    public void actionsMenuOpensOnlyWithoutSignatureButBackAlwaysOpensIt() {
        start(new Intent());
        game("showActionsMenu", "");
        assertEquals(1, dialogs());
        controller.newIntent(signIn());
        game("showActionsMenu", "");
        // Once signed in, the game's call shows no menu, yet back still opens it.
        assertEquals(1, dialogs());
        controller.get().onBackPressed();
        assertEquals(2, dialogs());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void activityCallsReachTheSdk() {
        start(new Intent());
        controller.get().onActivityResult(5, -1, null);
        // The request code, the result code (-1) and the null data reach TortaFen.activityResult
        // unchanged.
        assertTrue(log("TortaFen").contains("activityResult 5 -1 null"));
        controller.newIntent(signIn());
        assertEquals(LoginState.AUTHORIZED, TortaFenHelper.getInstance().getLoginState());
        controller.destroy();
        // Destroying the activity calls unRegister, which clears the callback, so isReadyForUse
        // turns false.
        assertFalse(TortaFenHelper.getInstance().isReadyForUse());
    }
}
