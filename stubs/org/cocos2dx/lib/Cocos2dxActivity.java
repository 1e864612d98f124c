// Stand-in for the Cocos2d-x engine's activity: the engine and its GL thread are not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    /** Runs the runnable after the current call, on the main looper, in place of the GL thread. */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
