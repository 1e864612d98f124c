// Stand-in for the rewarded-video ad SDK (an ad service that is not rebuilt here): it lets the
// app's code run, loading and playing an ad at once, with no ad server behind it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    /**
     * Empty here; the SDK initialises itself from the config.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
