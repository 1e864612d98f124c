// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so the script that
// would be evaluated is logged under this class's name, where a run can read what reached it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
