/*
 * Checks under Robolectric that the manifest's activity at the package's .wxapi.WXEntryActivity
 * resolves to the WXEntryActivity class. It also checks that creating that activity with that
 * component finishes it at once.
 */
package com.dalvavo.shenghua.qihoo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void theDeclaredEntryStartsAndFinishesAsItsStandInDoes() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Built from the running package name, so the check follows whatever application id the
        // test build uses.
        ComponentName entry = new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity");
        // getActivityInfo throws NameNotFoundException if the manifest lacks the entry, which
        // fails the test before the names are compared.
        assertEquals(WXEntryActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(entry, 0).name);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().setComponent(entry)).create().get();
        // Only create() has run, so the activity must call finish during onCreate for this to
        // hold.
        assertTrue(activity.isFinishing());
    }
}
