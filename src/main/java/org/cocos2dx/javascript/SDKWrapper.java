/*
 * Keeps one lazily created instance that owns the list of services and the activity context. init
 * must come first: it clears the list, adds five services in a fixed order and initialises each of
 * them in that order. Every later forwarded call walks the same list in the same order, so an
 * earlier service always sees an event before a later one. Before init the list is empty and the
 * forwarded calls do nothing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.service.BuglySDK;
import org.cocos2dx.javascript.service.BytedanceSDK;
import org.cocos2dx.javascript.service.JSReflectionUtils;
import org.cocos2dx.javascript.service.QuickSDK;
import org.cocos2dx.javascript.service.SDKInterface;
import org.cocos2dx.javascript.service.TalkingDataSDK;

/**
 * Creates the services and hands each call of the activity on to every one of them.
 */
public class SDKWrapper {
    // QuickSDK.onRequestPermissionsResult runs load() for this code only.
    public static final int PERMISSION_REQUEST_CODE = 0x11eb;

    /**
     * A static field, so the one instance and its services live for the whole process and outlast
     * an activity. A recreated activity's onCreate calls init on the same instance again.
     */
    private static SDKWrapper mInstance = null;
    private List<SDKInterface> sdkClasses = new ArrayList<SDKInterface>();
    /**
     * The context from the most recent init. requestPermissions casts it to Activity, so it must
     * be one.
     */
    private Context mainActive;

    public static SDKWrapper getInstance() {
        if (null == mInstance) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        mainActive = context;
        // Clearing first means a second init replaces the services instead of adding a second set,
        // so events are not delivered twice.
        sdkClasses.clear();
        sdkClasses.add(new BuglySDK());
        sdkClasses.add(new BytedanceSDK());
        sdkClasses.add(new JSReflectionUtils());
        sdkClasses.add(new QuickSDK());
        sdkClasses.add(new TalkingDataSDK());
        // Each service is initialised only after all five are in the list, and in the order they
        // were added.
        for (SDKInterface sdk : sdkClasses) {
            sdk.init(context);
        }
    }

    public void requestPermissions(String[] permissions) {
        // The shared code lets the answer be told apart from other requests when it comes back
        // through onRequestPermissionsResult.
        ActivityCompat.requestPermissions((Activity) mainActive, permissions, PERMISSION_REQUEST_CODE);
    }

    public void onStart() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onStart();
        }
    }

    public void onRestart() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onRestart();
        }
    }

    public void onPause() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onResume() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void onStop() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onStop();
        }
    }

    public void onDestroy() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The results are not filtered here; checking requestCode is left to each service.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
