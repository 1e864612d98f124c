// Replacement for the TalkingData game analytics SDK, which no registry serves: it records what it
// is given by logging it under the tag TalkingData; nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int number, double price) {
        Log.i(TalkingDataGA.TAG, "purchase " + item + " x" + number + " at " + price);
    }

    public static void onUse(String item, int number) {
        Log.i(TalkingDataGA.TAG, "use " + item + " x" + number);
    }
}
