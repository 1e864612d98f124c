/*
 * Activity subclass that adds nothing; all its behavior comes from QGWXEntryActivity.
 */
package com.dalvavo.shenghua.qihoo.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
