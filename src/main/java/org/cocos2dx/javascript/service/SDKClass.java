/*
 * Implements all ten SDKInterface methods with empty bodies, so the class can be instantiated and
 * a subclass needs only the overrides it reacts to. SDKWrapper can then call every lifecycle
 * method on a service that extends it without checking which methods that service handles.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * Does nothing for each call; a service overrides the calls it needs.
 */
public class SDKClass implements SDKInterface {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
