// Stand-in for the rewarded-video ad SDK (an ad service that is not rebuilt here): it lets the
// app's code run, loading and playing an ad at once, with no ad server behind it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** The stand-in needs no permission, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
