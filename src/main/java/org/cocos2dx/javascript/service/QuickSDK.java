/*
 * Connects the QuickSDK channel SDK to a Cocos2d-x game. init keeps the activity in a static weak
 * reference and forwards activity lifecycle calls to the SDK. It either calls load at once or asks
 * for permissions first, in which case onRequestPermissionsResult calls load later. load registers
 * the notifiers and initializes the SDK. The public static methods start login, logout, payment,
 * role reporting and exit on the UI thread. The notifiers report outcomes back by evaluating
 * JavaScript on the GL thread. Every static method reads mainActive, so init must have run before
 * any of them is called.
 */
package org.cocos2dx.javascript.service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Each lifecycle override calls the SDKClass method first and then forwards the same event to Sdk
 * with the stored activity.
 */
public class QuickSDK extends SDKClass implements SDKInterface {
    /**
     * Static so that the static entry points and the notifiers can reach the activity. Because the
     * reference is weak, get() returns null once the activity has been collected.
     */
    private static WeakReference<Activity> mainActive;

    @Override
    public void init(Context context) {
        super.init(context);
        // The cast runs before the try block, so a Context that is not an Activity throws here and
        // stops init.
        mainActive = new WeakReference<Activity>((Activity) context);
        com.quicksdk.QuickSDK.getInstance().setIsLandScape(false);
        try {
            // Both permissions must already be granted to load now. If either is missing, both are
            // requested, and load waits for onRequestPermissionsResult with SDKWrapper's request
            // code.
            if(ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                load();
            } else {
                SDKWrapper.getInstance().requestPermissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
            }
        } catch (Exception e){
            // The exception is only printed, so execution continues to onCreate below.
            e.printStackTrace();
        }
        // onCreate is forwarded whether or not load ran above.
        Sdk.getInstance().onCreate(mainActive.get());
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(mainActive.get());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(mainActive.get());
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(mainActive.get());
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(mainActive.get());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(mainActive.get());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(mainActive.get());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(mainActive.get(), requestCode, resultCode, data);
    }

    /**
     * Registers the notifiers before calling Sdk.init, so the init notifier is in place when the
     * SDK reports the outcome of init.
     */
    public static void load(){
        initQkNotifiers();
        Sdk.getInstance().init(mainActive.get(), "YOUR_QUICKSDK_APP_KEY", "YOUR_QUICKSDK_APP_ID");
    }

    /**
     * Makes a value fit inside the single-quoted JavaScript literals built by the notifiers. An
     * unescaped quote or line break would end the literal early and break the evaluated script. A
     * null value gives the text null, which becomes the string 'null' once it is quoted. Example:
     * O'Neil becomes O\'Neil.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        // The 16 extra chars of capacity leave room for a few escapes before the builder has to
        // grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                // U+2028 and U+2029 count as line terminators in older JavaScript string literals,
                // so they are written as escapes like newline is.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Chains the setters on the QuickSDK singleton. Every callback logs with tag "aa". Login
     * success, login cancel and failure, logout success, account switch success and every payment
     * outcome are passed to script. Init, logout failure, switch failure and cancel, and exit
     * failure are only logged. Exit success finishes the activity.
     */
    private static void initQkNotifiers() {
        com.quicksdk.QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                Log.d("aa", "初始化成功");
            }

            public void onFailed(String message, String trace) {
                Log.d("aa", "初始化失败:" + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                // A null userInfo only skips the block, so the script then gets no login callback
                // at all.
                if (userInfo != null) {
                    Log.d("aa", "登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

                    // The values are read and escaped here on the notifier's thread and kept in
                    // final locals for the Runnable. Example: uid 42, name O'Neil, token t and
                    // channel 3 give sdk.loginCallback(true,'42','O\'Neil','t',3).
                    final int chanel = Extend.getInstance().getChannelType();
                    final String uid = escapeJsString(userInfo.getUID());
                    final String name = escapeJsString(userInfo.getUserName());
                    final String token = escapeJsString(userInfo.getToken());
                    ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Script evaluation is posted with runOnGLThread so that it runs on
                            // the thread the JS engine uses. Each call loads the default export of
                            // the QuickSDK module before calling back into it.
                            Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                    "var sdk = __require('QuickSDK').default\n" +
                                            "sdk.loginCallback(true,'%s','%s','%s',%d)",
                                    uid, name, token, chanel));
                        }
                    });

                }
            }

            // Cancel and failure send the same loginCallback(false) with no further arguments, so
            // the script cannot tell them apart.
            public void onCancel() {
                Log.d("aa", "取消登陆");
               /*
                 *   used to notify user cancel login with CP again
                 */
                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                "var sdk = __require('QuickSDK').default\n" +
                                        "sdk.loginCallback(false)"));

                    }
                });
            }

            public void onFailed(String message, String trace) {
                Log.d("aa", "登陆失败:" + message);
                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                "var sdk = __require('QuickSDK').default\n" +
                                        "sdk.loginCallback(false)"));

                    }
                });
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            // logoutCallback gets no arguments. A logout failure never reaches the script.
            public void onSuccess() {
                Log.d("aa", "注销成功");
                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                "var sdk = __require('QuickSDK').default\n" +
                                        "sdk.logoutCallback()"));

                    }
                });
            }

            public void onFailed(String message, String trace) {
                Log.d("aa", "注销失败:" + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            // Uses the same escaping and argument order as login success but without the leading
            // boolean. A null userInfo gives no callback.
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d("aa", "切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

                    final int chanel = Extend.getInstance().getChannelType();
                    final String uid = escapeJsString(userInfo.getUID());
                    final String name = escapeJsString(userInfo.getUserName());
                    final String token = escapeJsString(userInfo.getToken());

                    ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                    "var sdk = __require('QuickSDK').default\n" +
                                            "sdk.switchAccountCallback('%s','%s','%s',%d)",
                                    uid, name, token, chanel));
                        }
                    });
                }
            }

            public void onFailed(String message, String trace) {
                Log.d("aa", "切换账号失败:" + message);
            }

            public void onCancel() {
                Log.d("aa", "取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            // The order ids and extrasParams are only logged. The script receives just true here,
            // and false for a cancel or a failure.
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d("aa", "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                "var sdk = __require('QuickSDK').default\n" +
                                        "sdk.payCallback(true)"));

                    }
                });
            }

            public void onCancel(String cpOrderID) {
                Log.d("aa", "支付取消，cpOrderID:" + cpOrderID);
                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                "var sdk = __require('QuickSDK').default\n" +
                                        "sdk.payCallback(false)"));

                    }
                });
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                Log.d("aa", "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA,
                                "var sdk = __require('QuickSDK').default\n" +
                                        "sdk.payCallback(false)"));

                    }
                });
            }
        }).setExitNotifier(new ExitNotifier() {
            // Finishing the activity is the only effect of a successful SDK exit.
            public void onSuccess() {
                mainActive.get().finish();
            }

            public void onFailed(String message, String trace) {
                Log.d("aa", "退出失败：" + message);
            }
        });
    }

    /**
     * Runs on the UI thread because it may build a dialog. When the SDK reports that it shows its
     * own exit dialog, exit is called straight away. Otherwise a confirm dialog asks first, and
     * only the positive button calls Sdk.exit. The negative button has a null listener and only
     * dismisses the dialog. The outcome arrives at the ExitNotifier.
     */
    public static void exit(){
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (com.quicksdk.QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(mainActive.get());
                    return;
                }
                new AlertDialog.Builder(mainActive.get()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Sdk.getInstance().exit(mainActive.get());
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    /**
     * The permission request does not block. The login call is posted to the UI thread right after
     * it, whatever the user answers. The outcome arrives through the LoginNotifier.
     */
    public static void login(){
        ActivityCompat.requestPermissions(mainActive.get(),
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },1);
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                User.getInstance().login(mainActive.get());
            }
        });
    }

    /**
     * Follows the same order as login: a non-blocking permission request, then the posted logout,
     * whose outcome arrives at the LogoutNotifier.
     */
    public static void logout(){
        ActivityCompat.requestPermissions(mainActive.get(), new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                User.getInstance().logout(mainActive.get());
            }
        });
    }

    /**
     * Only roleId and isCreate come from the caller. Every other role field is a fixed value, and
     * isCreate is passed through unchanged to setGameRoleInfo.
     */
    public static void setUserInfo(String roleId, boolean isCreate) {

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        //游戏区服ID
        gameRoleInfo.setServerID("1");
        gameRoleInfo.setServerName("default");
        //游戏角色名称
        gameRoleInfo.setGameRoleName("default");
        //游戏角色ID
        gameRoleInfo.setGameRoleID(roleId);
        //游戏角色等级
        gameRoleInfo.setGameUserLevel("1");
        //游戏角色的VIP等级，若无VIP等级体系，可为空。
        gameRoleInfo.setVipLevel("1");
        //当前角色游戏角色余额
        gameRoleInfo.setGameBalance("5000");
        //当前用户游戏角色创建时间，为10位时间戳
        gameRoleInfo.setRoleCreateTime("1473141432");
        gameRoleInfo.setPartyName("default");
        //帮派ID
        gameRoleInfo.setPartyId("0");
        //游戏角色性别
        gameRoleInfo.setGameRoleGender("男");
        //游戏角色权力值
        gameRoleInfo.setGameRolePower("38");
        //帮派角色ID
        gameRoleInfo.setPartyRoleId("11");
        //帮派角色名称
        gameRoleInfo.setPartyRoleName("帮主");
        //游戏职业ID
        gameRoleInfo.setProfessionId("38");
        //游戏职业名称
        gameRoleInfo.setProfession("法师");
        //当前用户游戏好友关系
        gameRoleInfo.setFriendlist("无");

        // Unlike login and logout, this call is not posted to the UI thread. It runs on the
        // caller's thread.
        User.getInstance().setGameRoleInfo(mainActive.get(), gameRoleInfo, isCreate);
    }

    /**
     * The role fields other than roleId are fixed. The same amount is used as both the order
     * amount and the unit price, with a count of 1. The result arrives through the PayNotifier,
     * not as a return value.
     */
    public static void pay(String roleId, String CPOrderId,float amount, String goodsID, String goodsName){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        //Area ID and Area Name
        gameRoleInfo.setServerID("1");
        gameRoleInfo.setServerName("default");
        //Game role name and role ID
        gameRoleInfo.setGameRoleName("default");
        gameRoleInfo.setGameRoleID(roleId);
        //Define the game role's level for payment scene.
        gameRoleInfo.setGameUserLevel("1");
        //Define the game role's vip level.
        gameRoleInfo.setVipLevel("0");
        //Define the game role's founds for payment scene.
        gameRoleInfo.setGameBalance("5000");
        //Define the game party's name for payment scene.
        gameRoleInfo.setPartyName("default");
        //Game role creating time as a 10bit timestamp.
        gameRoleInfo.setRoleCreateTime("1473141432");

        OrderInfo orderInfo = new OrderInfo();
        //Your order's id
        orderInfo.setCpOrderID(CPOrderId);
        //Define the goods name for payment scene.
        orderInfo.setGoodsName(goodsName);
        // With the count fixed at 1, price times count equals amount. For example, amount 6.0
        // gives price 6.0.
        orderInfo.setCount(1);
        //Define the order's amount which need to pay.
        orderInfo.setAmount(amount);
        //Define the goods id for payment scene.
        orderInfo.setGoodsID(goodsID);
        //Define the goods desc for payment scene.
        orderInfo.setGoodsDesc("default");
        //Define the price of the goods.
        orderInfo.setPrice(amount);
        //Define the extends params.
        orderInfo.setExtrasParams("default");

        Payment.getInstance().pay(mainActive.get(), orderInfo, gameRoleInfo);
    }

    /**
     * This is the same channel value that the login and switch-account callbacks pass to the
     * script as their last argument.
     */
    public static int getChannel(){
        return Extend.getInstance().getChannelType();
    }

    public static String getSubChannel(){
        // Passes the activity and 0 to Extend.callFunction and returns its string unchanged.
        return Extend.getInstance().callFunction(mainActive.get(),0);
    }


    /**
     * The grant results are not read here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // load() runs only for the code SDKWrapper.requestPermissions uses; any other code, such as
        // the 1 from login, does not start init.
        if (requestCode == SDKWrapper.PERMISSION_REQUEST_CODE ){
            load();
        }
    }
}
