// Stand-in for the QuickSDK login and payment aggregator (a sign-in and billing service that is not
// rebuilt here): it lets the app's code run and answers as the SDK would, with no server behind it.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Initialises the SDK; with none of the SDK's own screens here, a lifecycle hand-on is only logged. */
public class Sdk {
    private static final Sdk instance = new Sdk();

    private boolean initialised;

    public static Sdk getInstance() {
        return instance;
    }

    boolean isInitialised() {
        return initialised;
    }

    /** Like the SDK's, init finishes after the current call; until then the SDK is not ready. */
    public void init(Activity activity, String appKey, String appId) {
        initialised = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialised = true;
                QuickSDK.getInstance().getInitNotifier().onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
        Log.i("quicksdk", "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i("quicksdk", "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i("quicksdk", "onRestart");
    }

    public void onPause(Activity activity) {
        Log.i("quicksdk", "onPause");
    }

    public void onResume(Activity activity) {
        Log.i("quicksdk", "onResume");
    }

    public void onStop(Activity activity) {
        Log.i("quicksdk", "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i("quicksdk", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i("quicksdk", "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("quicksdk", "onActivityResult");
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
