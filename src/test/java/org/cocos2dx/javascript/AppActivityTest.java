/*
 * Drives AppActivity through AppTest's start and controller to check three things. Startup must
 * hand the activity to all five services, and each later lifecycle event must reach the login SDK.
 * When permissions are not granted, the login SDK must load only on a permission answer that
 * carries the shared request code.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.cocos2dx.javascript.service.BuglySDK;
import org.cocos2dx.javascript.service.BytedanceSDK;
import org.cocos2dx.javascript.service.JSReflectionUtils;
import org.cocos2dx.javascript.service.QuickSDK;
import org.cocos2dx.javascript.service.TalkingDataSDK;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class AppActivityTest extends AppTest {

    @Test
    public void startInitsTheFiveServicesAndHandsOnTheLifecycle() throws Exception {
        start(true);
        for (Class<?> service : new Class<?>[]{BuglySDK.class, BytedanceSDK.class,
                JSReflectionUtils.class, QuickSDK.class, TalkingDataSDK.class}) {
            // Each service keeps the activity in a static WeakReference field named mainActive.
            // get(null) works only on a static field, and the same-instance check shows init gave
            // every service this exact activity.
            Field field = service.getDeclaredField("mainActive");
            field.setAccessible(true);
            assertSame(service.getSimpleName(), activity, ((WeakReference<?>) field.get(null)).get());
        }
        // With permissions granted, the aa tag receives exactly one message during startup.
        assertEquals(Arrays.asList("初始化成功"), logged("aa"));

        // setup() has already run create, start and resume, so this pause, stop, restart and
        // resume cycle plus newIntent covers the remaining callbacks.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Intent request = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(request, 5);
        // Delivers a result for the request started under code 5, which reaches onActivityResult
        // and so every service.
        shadowOf(activity).receiveResult(request, 0, null);
        controller.pause().stop().destroy();
        // containsAll ignores order and repeats, so this checks only that each callback was logged
        // at least once under quicksdk.
        assertTrue(logged("quicksdk").containsAll(Arrays.asList("onCreate", "onStart", "onResume",
                "onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult", "onDestroy")));
    }

    @Test
    public void withoutPermissionsTheLoginSdkLoadsOnlyOnTheAnswerToItsRequest() {
        start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without grants, startup asks for permissions under SDKWrapper's code 0x11eb and has
        // logged nothing under aa yet.
        assertEquals(0x11eb, request.requestCode);
        assertEquals(0, logged("aa").size());

        // A result under another code leaves the SDK unloaded, even when every grant is 0, the
        // platform's PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        assertEquals(0, logged("aa").size());

        // Only the matching code triggers the load, after which the aa message appears once.
        activity.onRequestPermissionsResult(0x11eb, request.requestedPermissions, new int[]{0, 0});
        assertEquals(Arrays.asList("初始化成功"), logged("aa"));
    }
}
