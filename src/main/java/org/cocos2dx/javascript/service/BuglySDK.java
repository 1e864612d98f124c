/*
 * Reports crash data through Bugly. init keeps the activity weakly and starts crash reporting.
 * Static setters then attach a user id, channel, scene tag, custom key-value data or a caught
 * error message to the reports. The setters share one flag, so the phone-state and storage
 * permission request is made only by whichever setter runs first, and each setter forwards its
 * Bugly call to the stored activity's UI thread. init must run before any setter, because the
 * setters read the stored activity.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

public class BuglySDK extends SDKClass implements SDKInterface {
    /**
     * Set by init; get() returns null once the activity has been collected.
     */
    private static WeakReference<Activity> mainActive;
    /**
     * Shared by all five setters, so the permission request happens once per process, from
     * whichever setter runs first.
     */
    private static boolean permissionsRequested;


    @Override
    public void init(final Context context) {
        mainActive = new WeakReference<Activity>((Activity) context);
        // Crash reporting starts here, before any user data has been attached.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
    }

    public static void setUser(final String guid) {
        // The first call asks for phone-state and storage permission with request code 1; each
        // call then does the Bugly call on the UI thread.
        if (!permissionsRequested) {
            permissionsRequested = true;
            ActivityCompat.requestPermissions(mainActive.get(),
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {
                CrashReport.setUserId(mainActive.get(), guid);
            }
        });
    }

    /**
     * Same pattern as setUser, passing the channel to Bugly as the app channel.
     */
    public static void setChanel(final String channel) {
        if (!permissionsRequested) {
            permissionsRequested = true;
            ActivityCompat.requestPermissions(mainActive.get(),
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {
                CrashReport.setAppChannel(mainActive.get(), channel);
            }
        });
    }

    /**
     * The int is passed unchanged as the user scene tag.
     */
    public static void setTag(final int tag) {
        if (!permissionsRequested) {
            permissionsRequested = true;
            ActivityCompat.requestPermissions(mainActive.get(),
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {
                CrashReport.setUserSceneTag(mainActive.get(), tag);
            }
        });
    }

    /**
     * The message becomes a new Exception built inside the UI-thread task, so its stack trace
     * points there rather than at the caller.
     */
    public static void onError(final String value) {
        if (!permissionsRequested) {
            permissionsRequested = true;
            ActivityCompat.requestPermissions(mainActive.get(),
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {
                CrashReport.postCatchedException(new Exception(value));
            }
        });
    }

    /**
     * Adds one key-value pair to the user data held against the stored activity.
     */
    public static void setUserKey(final String key, final String value) {
        if (!permissionsRequested) {
            permissionsRequested = true;
            ActivityCompat.requestPermissions(mainActive.get(),
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {
                CrashReport.putUserData(mainActive.get(), key, value);
            }
        });
    }
}
