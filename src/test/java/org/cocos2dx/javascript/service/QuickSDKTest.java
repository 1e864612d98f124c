/*
 * Checks what QuickSDK's static calls send the script and the quicksdk log. Login either sends the
 * signed-in user or fails. Logout, an account switch with escaped texts, pay results, the role
 * passed on, the exit confirmation and the two channel values are covered too. Six tests grant
 * permissions so the SDK loads at startup; loginBeforeTheSdkIsInitialisedFails loads it only
 * through the permission answer.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuickSDKTest extends AppTest {

    @Test
    public void loginSendsTheSignedInUserAndLogoutTellsTheScript() {
        start(true);
        QuickSDK.login();
        String login = scripts().get(0);
        // Expects two ids of 36 hex digits and dashes around the name guest, with the channel type
        // as the last argument.
        assertTrue(login, login.matches("sdk\\.loginCallback\\(true,'[-0-9a-f]{36}','guest','[-0-9a-f]{36}',"
                + Extend.getInstance().getChannelType() + "\\)"));

        QuickSDK.logout();
        // Logout adds a second script after the login one.
        assertEquals("sdk.logoutCallback()", scripts().get(1));
    }

    @Test
    public void loginBeforeTheSdkIsInitialisedFails() {
        // Without grants, the SDK loads only on the permission answer below.
        start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(0x11eb, request.requestedPermissions, new int[]{0, 0});
        // Even after the answer under the shared code, login here yields only
        // sdk.loginCallback(false).
        QuickSDK.login();
        assertEquals(Collections.singletonList("sdk.loginCallback(false)"), scripts());
    }

    @Test
    public void switchAccountSendsTheNewUserWithItsTextsEscaped() {
        start(true);
        UserInfo user = new UserInfo();
        user.setUID("u-2");
        user.setUserName("O'Neil");
        user.setToken("t\\2");
        // Fires the SDK's switch-account notifier directly, which is the path an account switch
        // takes into the script.
        com.quicksdk.QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
        // Quotes and backslashes each gain a backslash, so O'Neil becomes O\'Neil and t\2 becomes
        // t\\2 inside the single-quoted strings.
        assertEquals(Collections.singletonList("sdk.switchAccountCallback('u-2','O\\'Neil','t\\\\2',"
                + Extend.getInstance().getChannelType() + ")"), scripts());
    }

    @Test
    public void payHandsOnTheOrderAndIsUnpaidUnlessTheBillingStandInPays() {
        start(true);
        QuickSDK.pay("role-1", "cp-1", 6f, "gem-6", "Gems");
        // The log line shows the order passed to the SDK with a count of 1 and an amount equal to
        // the 6.0 price.
        assertTrue(logged("quicksdk").contains("order cp-1 role role-1 goods gem-6 Gems count 1 price 6.0 amount 6.0"));
        // The pay flag lives on Payment's shared instance, so the finally block restores false for
        // later tests.
        Payment.getInstance().setPaysForTest(true);
        try {
            QuickSDK.pay("role-1", "cp-2", 6f, "gem-6", "Gems");
        } finally {
            Payment.getInstance().setPaysForTest(false);
        }
        // In call order: the first order goes unpaid and gives false, and the second, made with
        // paying switched on, gives true.
        assertEquals(Arrays.asList("sdk.payCallback(false)", "sdk.payCallback(true)"), scripts());
    }

    @Test
    public void setUserInfoHandsTheRoleToTheSdk() {
        start(true);
        QuickSDK.setUserInfo("role-9", true);
        // The role id and the create flag reach the SDK unchanged, as its log line shows.
        assertTrue(logged("quicksdk").contains("role role-9 isCreate true"));
    }

    @Test
    public void exitAsksFirstAndOnlyConfirmEndsTheActivity() {
        start(true);
        QuickSDK.exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel dismisses the dialog, and idle runs anything posted before the activity is
        // checked as still running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        QuickSDK.exit();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Only the positive button finishes the activity.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givesTheSdksChannelAndSubChannel() {
        start(true);
        assertEquals(Extend.getInstance().getChannelType(), QuickSDK.getChannel());
        // The sub-channel is whatever Extend.callFunction returns for the activity and argument 0;
        // the test only ties getSubChannel to that call.
        assertEquals(Extend.getInstance().callFunction(activity, 0), QuickSDK.getSubChannel());
    }
}
