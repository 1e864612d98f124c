/*
 * Sends game analytics to TalkingData Game Analytics. init stores the activity in a static weak
 * reference. Each static method then posts its TalkingData call to the UI thread through that
 * activity, so init must run first. initSDK starts TalkingDataGA and sets a default account.
 * setLevel needs mPlayer, which only initSDK or setAccount assign, so one of them must run before
 * it. onEvent turns a JSON text into a map with JsonToMap.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TalkingDataSDK extends SDKClass implements SDKInterface {
    /**
     * Static so that the static methods can reach the activity. get() returns null after the
     * activity has been collected.
     */
    private static WeakReference<Activity> mainActive;
    /**
     * Holds the current account. It is replaced by initSDK with new_player and by setAccount with
     * the given id, and only setLevel reads it.
     */
    private static TDGAAccount mPlayer;

    @Override
    public void init(Context context) {
        super.init(context);
        mainActive = new WeakReference<Activity>((Activity) context);
    }

    public static void initSDK(final String app_id, final String chanel)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TalkingDataGA.init(mainActive.get(), app_id, chanel);
                // Sets the account new_player right after init, so that setLevel has an account to
                // use before setAccount is called.
                mPlayer = TDGAAccount.setAccount("new_player");
            }
        });
    }
    public static void setAccount(final String accountId)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPlayer = TDGAAccount.setAccount(accountId);
                // Every account set through this method gets type TYPE1. The new_player account
                // from initSDK gets no type.
                mPlayer.setAccountType(TDGAAccount.AccountType.TYPE1);
            }
        });
    }
    public static void setLevel(final int level)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the UI thread, so it reads whichever account is current at
                // that moment.
                mPlayer.setLevel(level);
            }
        });
    }

    public static void onChargeRequst(final String orderid, final String iapId, final float currencyAmount, final String currecyType, final float virtualCurrencyAmount, final String paymentType)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All six values are passed through unchanged. The matching onChargeSuccess
                // identifies the charge by the same order id.
                TDGAVirtualCurrency.onChargeRequest(orderid, iapId, currencyAmount, currecyType, virtualCurrencyAmount, paymentType);
            }
        });
    }
    public static void onChargeSuccess(final String orderId)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAVirtualCurrency.onChargeSuccess(orderId);
            }
        });
    }
    public static void onBegin(final String missionId)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAMission.onBegin(missionId);
            }
        });
    }
    public static void onCompleted(final String missionId)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAMission.onCompleted(missionId);
            }
        });
    }
    public static void onFailed(final String missionId, final String cause)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAMission.onFailed(missionId, cause);
            }
        });
    }
    public static void onEvent(final String eventId, final String json)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {


                    // The literal text null, not a Java null, means an event without parameters. A
                    // Java null json throws at equals, and the catch drops the event. Example:
                    // {"lv":3} is sent as a map with lv mapped to 3.
                    if (json.equals("null"))
                    {
                        TalkingDataGA.onEvent(eventId);
                    }
                    else
                    {
                        JSONObject jsonObject = new JSONObject(json);
                        TalkingDataGA.onEvent(eventId, JsonToMap(jsonObject));
                    }
                }
                catch (Exception e)
                {
                    // Malformed JSON also lands here, so that event is dropped and only the stack
                    // trace is printed.
                    e.printStackTrace();
                }
            }
        });
    }
    public static void onReward(final float value, final String reason)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAVirtualCurrency.onReward(value, reason);
            }
        });
    }
    public static void onPurchase(final String name, final int number, final float price)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAItem.onPurchase(name, number, price);
            }
        });
    }
    public static void onUse(final String name, final int number)
    {
        mainActive.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TDGAItem.onUse(name, number);
            }
        });
    }

    /**
     * Makes a shallow copy: nested objects and arrays stay JSONObject and JSONArray values. If get
     * fails for a key, that key is still stored, with a null value. An empty object gives an empty
     * map.
     */
    private static Map<String, Object> JsonToMap(JSONObject json)
    {
        Map<String, Object> data = new HashMap<String, Object>();

        Iterator<String>  iterator = json.keys();

        while (iterator.hasNext())
        {
            String key = iterator.next();

            Object value = null;
            try {
                value = json.get(key);
            } catch (Exception e) {
                e.printStackTrace();
            }

            data.put(key, value);
        }

        return data;
    }

}
