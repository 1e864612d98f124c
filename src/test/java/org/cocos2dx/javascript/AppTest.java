/*
 * Base for the app's Robolectric tests. start optionally grants two permissions, then builds and
 * sets up AppActivity, and leaves the controller and activity in fields for subclasses to drive.
 * idle runs the work posted to the main looper, and logged calls it before reading ShadowLog so
 * that messages posted asynchronously are counted. scripts is logged applied to the JS bridge's
 * tag.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what reached the script and the stand-ins' logs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    protected AppActivity start(boolean permissionsGranted) {
        // Echoes log output to the console; ShadowLog still keeps the entries for getLogsForTag.
        ShadowLog.stream = System.out;
        if (permissionsGranted) {
            // Grants must come before setup, because onCreate runs inside setup. Without them the
            // activity requests the permissions instead, as AppActivityTest shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs whatever startup posted to the main looper, so its effects are visible to the test.
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under a tag, oldest first; for the bridge, the last line of each script. */
    protected static List<String> logged(String tag) {
        idle();
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A message without a newline splits into one element and is kept whole. A multi-line
            // message keeps only its last line, so "a\nb" yields "b".
            String[] lines = item.msg.split("\n");
            messages.add(lines[lines.length - 1]);
        }
        return messages;
    }

    protected static List<String> scripts() {
        return logged("Cocos2dxJavascriptJavaBridge");
    }
}
