// Stand-in for the QuickSDK login and payment aggregator (a sign-in and billing service that is not
// rebuilt here): it lets the app's code run and answers as the SDK would, with no server behind it.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/** Billing stand-in: every order is answered unpaid, unless a test's own call sets it to pay. */
public class Payment {
    private static final Payment instance = new Payment();

    private boolean pays;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only: the app never calls this. */
    public void setPaysForTest(boolean pays) {
        this.pays = pays;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i("quicksdk", "order " + orderInfo.getCpOrderID() + " role " + roleInfo.getGameRoleID()
                + " goods " + orderInfo.getGoodsID() + " " + orderInfo.getGoodsName() + " count " + orderInfo.getCount()
                + " price " + orderInfo.getPrice() + " amount " + orderInfo.getAmount());
        if (pays) {
            QuickSDK.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(),
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", null);
        }
    }
}
