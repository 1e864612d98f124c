/*
 * Checks that BuglySDK's static setters reach CrashReport's user id, channel, scene tag and user
 * data. It also checks that onError stores exactly one record in the reporter's crash table, and
 * that the last permission request still carries the shared code.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.javascript.AppTest;
import org.cocos2dx.javascript.SDKWrapper;
import org.junit.Test;

public class BuglySDKTest extends AppTest {

    @Test
    public void setsTheCrashReportersUserChannelTagAndDataAndPostsErrors() throws Exception {
        start(true);
        BuglySDK.setUser("player-7");
        // Permissions are asked for once; the later calls leave the app's own last request standing.
        SDKWrapper.getInstance().requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE});
        BuglySDK.setChanel("store-3");
        BuglySDK.setTag(42);
        BuglySDK.setUserKey("level", "12");
        assertEquals("player-7", CrashReport.getUserId());
        assertEquals("store-3", CrashReport.getAppChannel());
        // The scene tag and user data are read back through the activity as the context.
        assertEquals(42, CrashReport.getUserSceneTagId(activity));
        assertEquals("12", CrashReport.getUserData(activity, "level"));

        // The reporter keeps each caught exception in its crash table until it is uploaded.
        BuglySDK.onError("boom");
        // Opens the reporter's own database file read-only, so the test cannot change it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("bugly_db_").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        long records = 0;
        // Polls up to 100 times at 100 ms, about ten seconds, because the record may be written
        // asynchronously. The loop stops as soon as a row appears.
        for (int i = 0; i < 100 && records == 0; i++) {
            Thread.sleep(100);
            records = DatabaseUtils.queryNumEntries(db, "t_cr");
        }
        // Exactly one row, so one onError call makes one record.
        assertEquals(1, records);
        assertEquals(0x11eb, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
