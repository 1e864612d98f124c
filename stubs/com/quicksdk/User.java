// Stand-in for the QuickSDK login and payment aggregator (a sign-in and billing service that is not
// rebuilt here): it lets the app's code run and answers as the SDK would, with no server behind it.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Signs in a guest whose uid and token the stand-in makes; they stay until logout. */
public class User {
    private static final User instance = new User();

    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        if (!Sdk.getInstance().isInitialised()) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("not initialised", null);
            return;
        }
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUID(UUID.randomUUID().toString());
            userInfo.setUserName("guest");
            userInfo.setToken(UUID.randomUUID().toString());
        }
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i("quicksdk", "role " + roleInfo.getGameRoleID() + " isCreate " + isCreate);
    }
}
