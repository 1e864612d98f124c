/*
 * Supplies the installed version name and package name, shows a native two-button alert whose
 * clicks call back into script, and clears downloaded remote assets when the installed version
 * name differs from the one recorded on disk. init must first store the activity, and every method
 * reads it through the weak reference. deleteDir and readStream support the version check.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSReflectionUtils extends SDKClass implements SDKInterface {

    private static WeakReference<Activity> mainActive;

    @Override
    public void init(Context context) {
        // The static methods read the activity from here, so this must run before any of them.
        mainActive = new WeakReference<Activity>((Activity) context);
    }

    /**
     * Looks up the installed package's versionName; returns null if the package lookup throws
     * NameNotFoundException.
     */
    public static String getVersionName() {
        Context context = mainActive.get();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Package name of the running app, read from the stored activity.
     */
    public static String getBundleID() {
        Context context = mainActive.get();
        return context.getPackageName();
    }

    /**
     * Builds the dialog on the UI thread, using the caller's text for the title, message and both
     * buttons; each button reports its click to the script.
     */
    public static void showAlertDialog(final String title, final String message, final String confim, final String cancel) {


        final AppActivity app = (AppActivity) mainActive.get();
        app.runOnUiThread(new Runnable() {
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(app);
                builder.setTitle(title);
                builder.setMessage(message);
                // Cancelable, so the back key can close the dialog without either button; no
                // script callback fires in that case.
                builder.setCancelable(true);
                builder.setPositiveButton(confim, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Click handlers run on the UI thread, so the script call is moved to the
                        // GL thread before evalString.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(
                                        "var jsr = __require('JSReflectionUtils').default\n" +
                                                "jsr.onAlertDialogPositiveClick()");

                            }
                        });
                    }
                });

                builder.setNegativeButton(cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("var jsr = __require('JSReflectionUtils').default\n" + "jsr.onAlertDialogNegativeClick()");

                            }
                        });
                    }
                });

                builder.show();
            }
        });
    }


    //检查更新文件
    public static void checkMainifest() {
        // Example: if native.version holds 1.0.3 and 1.0.4 is installed, blackjack-remote-asset is
        // deleted and the file is left holding 1.0.4; a matching record changes nothing.
        Context context = mainActive.get();
        //原更新文件地址
        String sourcePath = context.getFilesDir().getAbsolutePath() + "/blackjack-remote-asset/";
        String versionPath = context.getFilesDir().getAbsolutePath() + "/native.version";
//原版本号保存地址
        File versionFile = new File(versionPath);

        //没有版本文件时清空更新目录并写入当前apk版本号
        if (!versionFile.exists()) {
            deleteDir(sourcePath);
            try {
                // Append mode has no effect here, because the file does not exist yet.
                FileOutputStream trans = new FileOutputStream(versionPath, true);
                byte[] buffer = getVersionName().getBytes();
                trans.write(buffer);
                trans.close();

            } catch (Exception e) {
                // Errors are only printed, and the method returns normally.
                e.printStackTrace();
            }

            return;
        }


        try {
//            读取原版本号
            InputStream is = new FileInputStream(versionPath);
            // The whole file content becomes the stored version string.
            ByteArrayOutputStream baos = readStream(is);

/*

 比较apk版本号与本机版本号
 */
            if (getVersionName().equals(baos.toString())) {
                return;
            } else {
                // The file must be deleted first because the stream below opens in append mode;
                // without this, 1.0.3 followed by 1.0.4 would become 1.0.31.0.4 and would never
                // match again.
                versionFile.delete();
                deleteDir(sourcePath);
                FileOutputStream trans = new FileOutputStream(versionPath, true);
                byte[] buffer = getVersionName().getBytes();
                trans.write(buffer);
                trans.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
            比较版本
        */
    private static int compareVersion(String version1, String version2) {
        // Equal strings return 0 before any parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.substring(2).split(".");
        String[] version2Array = version2.substring(2).split(".");
        for (int index = 0; index < version1Array.length; index++) {
            int part1 = Integer.parseInt(version1Array[index]);
            int part2;
            if (index < version2Array.length) {
                part2 = Integer.parseInt(version2Array[index]);
            } else {
                part2 = 0;
            }
            if (part1 != part2) {
                // Returns part1 minus part2, so a positive result means version1's part is larger.
                return part1 - part2;
            }
        }
        if (version2Array.length > version1Array.length) {
            return -1;
        }
        return 0;

    }


    /*
        递归删除目录
    */

    public static void deleteDir(String path) {
        // Files are deleted directly; a directory's contents are removed first, because
        // File.delete fails on a non-empty directory.
        File dir = new File(path);
        if (dir.isFile()) {
            dir.delete();
        } else {
            File[] files = dir.listFiles();
            // listFiles returns null for a missing or unreadable path; delete is still tried, and
            // a missing path is left as it is.
            if (files == null) {
                dir.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i].getAbsolutePath());
                }
                dir.delete();
            }
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, then closes the
     * stream.
     */
    private static ByteArrayOutputStream readStream(InputStream inStream) throws IOException {
        //导入输入流和一个内存流
        ByteArrayOutputStream bobject = new ByteArrayOutputStream();

        //创建存储容器
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            //将输入流转移到内存流
            bobject.write(buffer, 0, len);
        }
        inStream.close();

        return bobject;
    }


}
