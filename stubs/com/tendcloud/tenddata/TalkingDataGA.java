// Replacement for the TalkingData game analytics SDK, which no registry serves: it records what it
// is given by logging it under the tag TalkingData; nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init " + appId + " channel " + channel);
    }

    public static void onEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(String eventId, Map<String, Object> values) {
        Log.i(TAG, "event " + eventId + " " + values);
    }
}
