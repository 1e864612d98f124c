// Stand-in for the login SDK's WeChat entry activity (part of a sign-in service that is not rebuilt
// here): with no WeChat app to answer it, it finishes as soon as it is created.
package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class QGWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
