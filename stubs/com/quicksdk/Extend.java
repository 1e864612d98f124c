// Stand-in for the QuickSDK login and payment aggregator (a sign-in and billing service that is not
// rebuilt here): it lets the app's code run and answers as the SDK would, with no server behind it.
package com.quicksdk;

import android.app.Activity;

/** The stand-in's channel: one channel type, and function 0 gives its sub-channel. */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 1;
    }

    public String callFunction(Activity activity, int functionType) {
        return functionType == 0 ? "stand-in" : null;
    }
}
