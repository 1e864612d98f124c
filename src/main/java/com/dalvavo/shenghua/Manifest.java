/*
 * Declares the READ_LOGS permission name as a constant string for the app.
 */
package com.dalvavo.shenghua;

public final class Manifest
{
    public static final class permission
    {
                                    public static final java.lang.String READ_LOGS = "android.permission.READ_LOGS";
    }
}
