package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * What every service that SDKWrapper starts answers: init, then the activity's lifecycle calls.
 */
public interface SDKInterface {
    /**
     * Called once per SDKWrapper.init, before any lifecycle call, with the activity as the
     * context.
     */
    void init(Context context);

    void onStart();

    void onRestart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
