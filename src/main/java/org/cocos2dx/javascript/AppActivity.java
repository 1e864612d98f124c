/*
 * Hosts the game on the Cocos2d-x activity and forwards each lifecycle, new-intent,
 * activity-result and permission-result callback to SDKWrapper's single instance, which passes it
 * on to every service. onCreate must call init before any other callback is forwarded, because
 * that is where SDKWrapper builds its list of services. Each override calls super first, so the
 * engine handles an event before the services see it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it starts the services through SDKWrapper and hands its calls on to them.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the activity itself as the Context. SDKWrapper keeps it and later casts it back
        // to Activity in requestPermissions, so what is passed here must be an Activity.
        SDKWrapper.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all services, whatever its request code.
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results under any code are forwarded. AppActivityTest shows that a code other than
        // 0x11eb leaves the login SDK unloaded.
        SDKWrapper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
