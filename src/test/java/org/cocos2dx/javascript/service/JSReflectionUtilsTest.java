/*
 * Covers JSReflectionUtils' static helpers: the version name and package name it reports, and a
 * two-button alert whose clicks each send one script call. It also covers checkMainifest, which
 * compares a stored version file with the app's version name. When the file is missing or holds a
 * different version, checkMainifest deletes the downloaded-asset directory and rewrites the file.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class JSReflectionUtilsTest extends AppTest {

    @Test
    public void givesTheManifestsVersionNameAndThePackageName() {
        start(true);
        // getVersionName returns 1.0.0 here, the same text checkMainifest later writes to its
        // version file.
        assertEquals("1.0.0", JSReflectionUtils.getVersionName());
        assertEquals("com.dalvavo.shenghua.qihoo", JSReflectionUtils.getBundleID());
    }

    @Test
    public void alertDialogButtonsAnswerTheScript() {
        start(true);
        JSReflectionUtils.showAlertDialog("Update", "Download now?", "Yes", "Later");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Update", shadowOf(dialog).getTitle().toString());
        assertEquals("Download now?", shadowOf(dialog).getMessage().toString());
        // Only the negative label is read back; the positive button is checked by clicking it.
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The click dismisses the dialog and sends onAlertDialogPositiveClick, the first of the
        // two expected scripts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JSReflectionUtils.showAlertDialog("Update", "Download now?", "Yes", "Later");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("jsr.onAlertDialogPositiveClick()", "jsr.onAlertDialogNegativeClick()"),
                scripts());
    }

    @Test
    public void checkMainifestClearsTheUpdateCacheWhenTheVersionIsNewOrChanged() throws Exception {
        start(true);
        // Only res is created, but the assertions check its parent, so the whole
        // blackjack-remote-asset directory must be removed.
        File cache = new File(activity.getFilesDir(), "blackjack-remote-asset/res");
        File version = new File(activity.getFilesDir(), "native.version");

        cache.mkdirs();
        // No version file exists yet, so this first run counts as new: the cache directory is
        // removed and the file gets 1.0.0.
        JSReflectionUtils.checkMainifest();
        assertFalse(cache.getParentFile().exists());
        assertEquals("1.0.0", new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8));

        cache.mkdirs();
        // The file now matches the version name, so the second run leaves the recreated cache in
        // place.
        JSReflectionUtils.checkMainifest();
        assertTrue(cache.exists());

        // An older version in the file makes the third run clear the cache again and rewrite
        // 1.0.0.
        Files.write(version.toPath(), "0.9.0".getBytes(StandardCharsets.UTF_8));
        JSReflectionUtils.checkMainifest();
        assertFalse(cache.getParentFile().exists());
        assertEquals("1.0.0", new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8));
    }
}
